/*
 * Receives the outcome of a leaderboard score submission for the game-over screen. Success reloads
 * the leaderboard data. Failure submits the current score again through the activity's own
 * submitScore, using its leaderboard resource id.
 */
package de.dralelia.brainstorm.gamenumbers

import com.google.android.gms.games.leaderboard.ScoreSubmissionData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

class ScoreSubmitCallbacks(val activity: GameOver2048Activity) : OnSuccessListener<ScoreSubmissionData>, OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.tag("GameOver2048Activity").b("updateScoreInBoard onFailure")
        val scoreWithSlotNumber = activity.currentScore
        activity.submitScore(activity.leaderboardResId, scoreWithSlotNumber)
    }

    override fun onSuccess(scoreSubmissionData: ScoreSubmissionData?) {
        Timber.tag("GameOver2048Activity").b("updateScoreInBoard onSuccess")
        activity.loadLeaderboardData(true)
    }
}
