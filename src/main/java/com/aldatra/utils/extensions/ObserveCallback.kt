/*
 * Forwards each value it receives, unchanged, to the wrapped callback.
 */
package com.aldatra.utils.extensions

class ObserveCallback(
    private val callback: Function1<Any?, Unit>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback(p1)
    }
}
