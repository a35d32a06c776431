/*
 * A null event yields null, and the consumed flag stays unchanged.
 */
package com.aldatra.utils

/**
 * Returns the values even if it is consumed.
 */
fun <T> Event<T>?.peekValue(): T? {
    return this?.value
}
