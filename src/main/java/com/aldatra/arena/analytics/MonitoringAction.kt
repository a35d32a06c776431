/*
 * Wraps an action and its params as an analytics record that serialize turns into an ACTION-type
 * AnalyticsEvent, named by action.toString().
 */
package com.aldatra.arena.analytics

import com.aldatra.analytics.AnalyticsDriverType
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringAction(
    val action: Action,
    val params: Map<String, Any>
) : Monitoring {

    /**
     * Starts empty, and callers add driver types before serialize reads it.
     */
    val tags: MutableSet<AnalyticsDriverType> = mutableSetOf()

    override fun serialize() = AnalyticsEvent(AnalyticsEvent.Type.ACTION, action.toString(), params, tags)

    class ArenaBattleComplete(
        action: Action,
        params: Map<String, Any>
    ) : MonitoringAction(action, params)

    companion object
}
