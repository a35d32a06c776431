/*
 * Declares an empty singleton object with no members.
 */
package com.aldatra.arrows.data.language

object LanguageLocaleSwitcher
