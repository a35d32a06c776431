/*
 * Responds to a failed score update by logging it and submitting the same score to the activity's
 * leaderboard through submitScore.
 */
package app.gameover

import com.google.android.gms.tasks.OnFailureListener
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import timber.log.Timber

class ScoreUpdateFailureListener(
    val activity: GameOverActivity,
    val score: Long
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.tag("GameOverActivity")
            .d("updateScoreInBoard onFailure")
        activity.submitScore(activity.leaderboardResId, score)
    }
}
