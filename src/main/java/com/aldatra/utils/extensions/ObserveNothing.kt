/*
 * Ignores its argument and throws NullPointerException on every invocation.
 */
package com.aldatra.utils.extensions

class ObserveNothing : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        throw NullPointerException()
    }
}
