/*
 * Copies the player's all-time public Play Games scores into local best scores. Leaderboards are
 * scanned on the IO dispatcher, and each score is matched first against the GameType leaderboard
 * ids and, only if none matches, against the numbers-game modes. A higher remote score replaces
 * the local one. On success the list is redrawn and the sync flag cleared, so onPlayerLoaded stops
 * requesting metadata. A failure inside the scan returns early and leaves the flag set, which
 * retries on the next player load.
 */
package de.dralelia.brainstorm.ui.levels

import android.text.TextUtils
import com.google.android.gms.games.leaderboard.LeaderboardBuffer
import com.google.android.gms.games.leaderboard.LeaderboardVariant
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun LevelsActivity.updateCurrentScores(leaderboardMetadataBuffer: LeaderboardBuffer) {
    try {
        withContext(Dispatchers.IO) {
            for (leaderboard in leaderboardMetadataBuffer) {
                for (variant in leaderboard.variants) {
                    // Only the public, all-time variant is used; daily, weekly and social variants
                    // are skipped.
                    val hasData = variant.collection == LeaderboardVariant.COLLECTION_PUBLIC
                            && variant.timeSpan == LeaderboardVariant.TIME_SPAN_ALL_TIME
                    if (hasData) {
                        // A raw score of 0 or below is treated as no score and is not copied.
                        if (variant.rawPlayerScore > 0) {
                            val playerScore = variant.rawPlayerScore
                            var shouldUpdate: Boolean
                            var matchedGameType = false
                            val applicationContext = applicationContext
                            val leaderboardId = leaderboard.leaderboardId
                            for (gameType in GameType.values()) {
                                if (gameType.leaderBoardsId != 0) {
                                    // Matching compares the leaderboard id with the string
                                    // resource each game type points to; types with id 0 are
                                    // skipped.
                                    shouldUpdate = TextUtils.equals(applicationContext.getString(gameType.leaderBoardsId), leaderboardId)
                                    if (shouldUpdate) {
                                        // Scores only ever go up: a local 120 with a remote 150
                                        // saves 150, while a remote 100 leaves 120. The Long score
                                        // is narrowed with toInt.
                                        if (gameType.bestScore2 < playerScore) {
                                            gameType.saveBestScore2(playerScore.toInt())
                                        }
                                        matchedGameType = true
                                        break
                                    }
                                }
                            }
                            // Numbers game modes are checked only when no game type matched
                            if (!matchedGameType) {
                                for (gameMode in GameModeType.values()) {
                                    val stringResId = AppHelper.getLeaderboardId(gameMode)
                                    if (stringResId > 0) {
                                        shouldUpdate = TextUtils.equals(applicationContext.getString(stringResId), leaderboardId)
                                        if (shouldUpdate) {
                                            val mode = GameMode(gameMode)
                                            // The mode's value is only set when its stored high
                                            // score is lower than the remote score.
                                            if (GameMode.getHighScore(gameMode) < playerScore) {
                                                mode.elapsedTime = playerScore
                                            }
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        Timber.d("leaderboard - " + leaderboard.displayName + " " + variant.rawPlayerScore)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Returning here skips clearing the flag, so the sync is attempted again later.
        return
    }
    try {
        // withContext has returned to the caller's dispatcher, so the adapter is notified from the
        // coroutine that onPlayerLoaded launched.
        adapter?.notifyDataSetChanged()
        PrefsHelper.putBoolean("de.dralelia.2048.scores.updated", false)
    } catch (e: Exception) {
    }
}
