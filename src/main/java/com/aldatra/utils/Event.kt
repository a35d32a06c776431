/*
 * Wraps a value so that consume hands it out once and returns null on every later call.
 */
package com.aldatra.utils

/**
 * Used as a wrapper for data that represents an event.
 */
open class Event<out T>(val value: T) {

    var consumed = false
        private set

    fun consume(): T? = if (consumed) {
        null
    } else {
        consumed = true
        value
    }
}
