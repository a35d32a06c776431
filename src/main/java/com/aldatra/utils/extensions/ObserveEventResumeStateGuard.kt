/*
 * Calls consume() on the event; a non-null result throws NullPointerException, and null returns
 * normally.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event

class ObserveEventResumeStateGuard : (Event<Any?>) -> Unit {
    override fun invoke(event: Event<Any?>) {
        if (event.consume() != null) {
            throw NullPointerException()
        }
    }
}
