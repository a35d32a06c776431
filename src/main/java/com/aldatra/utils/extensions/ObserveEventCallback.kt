/*
 * Passes the consume() result of a non-null event to the callback, skipping nulls.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event

class ObserveEventCallback(
    private val callback: Function1<Any?, Unit>,
) : (Event<Any?>?) -> Unit {
    override fun invoke(event: Event<Any?>?) {
        event?.consume()?.let(callback)
    }
}
