/*
 * Requires a non-null event, calls consume(), and passes any non-null result to the callback.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event

class ObserveEventResumeStateCallback(
    private val callback: Function1<Any?, Unit>,
) : (Event<Any?>) -> Unit {
    override fun invoke(event: Event<Any?>) {
        event.consume()?.let(callback)
    }
}
