/*
 * Handles a tap on the next-event banner; the action depends on the kind chosen at construction.
 * Kind 0 forwards the banner's event type to the adapter's create-click listener. Any other kind
 * logs a close-banner analytics event, clears that event's stored state and reloads the levels
 * screen.
 */
package de.dralelia.brainstorm.ui.levels

import android.view.View
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.levels.models.EventNextBannerViewItem

class BannerClickListener(
    private val levelsRecyclerAdapter: LevelsRecyclerAdapter,
    private val item: EventNextBannerViewItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 0 opens the banner; every other value takes the close path, and both paths do
        // nothing unless the adapter's onCreateClickListener is set.
        when (kind) {
            0 -> levelsRecyclerAdapter.onCreateClickListener?.also { listener ->
                val eventType = item.eventType
                listener.onEventBannerClick(eventType, true)
            }

            else -> levelsRecyclerAdapter.onCreateClickListener?.also { listener ->
                val eventType = item.eventType
                // Any event type other than WEEKLY is logged as a Christmas-banner close.
                val event = if (eventType == EventType.WEEKLY) {
                    Event.CLOSE_WEEKLY_BANNER
                } else {
                    Event.CLOSE_CHRISTMAS_BANNER
                }
                event.setScreen(Screen.LEVELS)
                event.setType("btn")

                val analyticsEvent: AnalyticsEvent = MonitoringEvent.ClickCloseEventBanner(event).serialize()

                // The levels screen is reached through the adapter's activity listener.
                levelsRecyclerAdapter.onEventClickListener?.activity?.apply {
                    // Tracking, clearing and reloading all happen only when the event listener and
                    // its activity are present, so with either missing nothing is logged.
                    AnalyticsManager.analytics?.track(analyticsEvent)
                    val eventManager = DraleLiaApplication.getEventManager(eventType)
                    // Clearing must come before loadData so the reload no longer finds the closed
                    // event's state.
                    eventManager.dataSource.clearState()
                    loadData()
                }
            }
        }
    }
}
