package com.aldatra.analytics.session.analytics

import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.analytics.Monitoring

sealed class MonitoringAction : Monitoring {
    class UserSpentTimeAction : MonitoringAction()


    /**
     * Every subclass serializes to a bare ACTION event named by its class, and the final modifier
     * stops subclasses from adding their own fields.
     */
    final override fun serialize() =
        AnalyticsEvent(AnalyticsEvent.Type.ACTION, javaClass.simpleName, emptyMap(), mutableSetOf())
}
