/*
 * Handles the buttons of the game-over screen, with the type code choosing the action. Code 0
 * hands a restart result back to the calling screen and closes this one. Any other code logs a
 * scores click, then either submits the score to the leaderboard or starts sign-in first.
 */
package de.dralelia.brainstorm.gamenumbers

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import java.util.Locale

class GameOver2048ClickListener(
    val activity: GameOver2048Activity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.saveForceNewGame(false)
                Intent().apply {
                    putExtra("game_over_result_tag", GameOver2048Activity.GameOverResult.RESTART)
                }.also { activity.setResult(Activity.RESULT_OK, it) }
                activity.finish()
            }
            else -> {
                // The mode name is lowercased with the root locale for the event payload.
                val eventName = MonitoringEvent.ClickGameOverScores(
                    activity.gameModeType.name.lowercase(Locale.ROOT)
                )
                // Tracking is skipped when no analytics instance is set.
                AnalyticsManager.analytics?.track(eventName.serialize())

                val leaderboardsManager = activity.leaderboardsManager
                val leaderboardName = activity.leaderboardName
                // Score submission needs a signed-in Google account; without one, sign-in is
                // started with request code 9003 and no score is sent.
                if (GoogleSignIn.getLastSignedInAccount(leaderboardsManager.application) != null) {
                    leaderboardsManager.submitScore(activity, activity.score, leaderboardName)
                } else {
                    leaderboardsManager.startSignIn(activity, 9003)
                }
            }
        }
    }
}
