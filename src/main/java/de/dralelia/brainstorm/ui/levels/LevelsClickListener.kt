/*
 * Routes taps in the levels screen by an integer kind: kinds 0 to 3 read a listener from the
 * adapter and open the arena, nothing, profile stats or courses. Any other kind treats the target
 * as the activity and opens the daily quests dialog after logging it.
 */
package de.dralelia.brainstorm.ui.levels

import android.content.Intent
import android.view.View
import com.aldatra.arena.ArenaHostActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.ui.courses.CoursesActivity
import de.dralelia.brainstorm.ui.player.ProfileStatsActivity

// The target is the LevelsRecyclerAdapter for kinds 0 to 3 and the LevelsActivity otherwise.
class LevelsClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Casting the target throws ClassCastException if kinds 0 to 3 are given anything but
            // the adapter.
            0 -> (target as LevelsRecyclerAdapter).onCrossPromoClickListener?.apply {
                activity.logMonitoringEvent(MonitoringEvent.ClickArena())
                activity.startActivity(Intent(activity, ArenaHostActivity::class.java))
            }

            1 -> (target as LevelsRecyclerAdapter).onUserClickListener?.apply {
                // No action is bound to this click.
            }

            2 -> (target as LevelsRecyclerAdapter).onUserClickListener?.apply {
                // This branch starts the activity from the clicked view's context and uses the
                // listener only as a non-null gate.
                val intent = ProfileStatsActivity.newIntent(v.context)
                v.context.startActivity(intent)
            }

            3 -> (target as LevelsRecyclerAdapter).onEventNextClickListener?.apply {
                activity.logMonitoringEvent(MonitoringEvent.ClickCourses())
                activity.startActivity(CoursesActivity.newIntent(activity))
            }

            else -> (target as LevelsActivity).apply {
                logAnalyticsEvent(MonitoringEvent.ClickDailyQuestsToolbarButton().serialize())
                showDailyQuestsDialog()
            }
        }
    }
}
