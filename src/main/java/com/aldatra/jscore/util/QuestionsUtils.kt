/*
 * Declares an empty class with no members, constructor or behaviour.
 */
package com.aldatra.jscore.util

class QuestionsUtils
