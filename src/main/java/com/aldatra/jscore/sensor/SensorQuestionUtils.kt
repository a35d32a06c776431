/*
 * Declares an empty class with no members, constructor or behaviour.
 */
package com.aldatra.jscore.sensor

class SensorQuestionUtils
