/*
 * Maps the remote-config time-span setting onto a Play Games leaderboard time span: 0 gives daily,
 * 1 gives weekly, and any other value gives all-time.
 */
package de.dralelia.brainstorm.ui.gameover.ratings

import com.google.android.gms.games.leaderboard.LeaderboardVariant
import de.dralelia.brainstorm.helpers.ConfigRepository

object GameRatingManager {

    @JvmStatic
    fun getLeaderboardTimeSpan(): Int {
        return when (ConfigRepository.getScoresTimeSpanVariant()) {
            0L -> LeaderboardVariant.TIME_SPAN_DAILY
            1L -> LeaderboardVariant.TIME_SPAN_WEEKLY
            else -> LeaderboardVariant.TIME_SPAN_ALL_TIME
        }
    }
}
