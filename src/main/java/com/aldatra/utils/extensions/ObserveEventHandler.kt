/*
 * Calls consume() on a non-null event and gives any non-null result to the wrapped
 * SubscriptionFlowCheck handler.
 */
package com.aldatra.utils.extensions

import com.aldatra.utils.Event
import de.dralelia.brainstorm.ui.home.SubscriptionFlowCheck

class ObserveEventHandler(
    private val handler: SubscriptionFlowCheck,
) : (Event<Any?>?) -> Unit {
    override fun invoke(event: Event<Any?>?) {
        event?.consume()?.let(handler)
    }
}
