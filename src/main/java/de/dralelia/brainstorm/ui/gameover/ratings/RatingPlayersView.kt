/*
 * Inflates a leaderboard summary with rows for first place, second place and the current player,
 * and fills them from Play Games scores. updateTopPlayers2 passes buffer entries to bindScore,
 * which picks a row by rank and records the current player's rank. applyLeaderboardVariants
 * records the player count from the public variant whose time span matches GameRatingManager. Both
 * paths end in updatePercentile, which acts only once rank and total are both known, so either may
 * arrive first. isCurrentPlayer matches scores to the signed-in player by player id.
 */
package de.dralelia.brainstorm.ui.gameover.ratings

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.games.leaderboard.LeaderboardScore
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer
import com.google.android.gms.games.leaderboard.LeaderboardVariant
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.util.PlayersImageUtils
import de.dralelia.brainstorm.util.ThemeUtil
import timber.log.Timber
import java.util.Locale

class RatingPlayersView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val firstPlaceIcon: ImageView
    val firstPlaceName: TextView
    val firstPlaceRank: TextView
    val firstPlaceScore: TextView
    val secondPlaceIcon: ImageView
    val secondPlaceName: TextView
    val secondPlaceRank: TextView
    val secondPlaceScore: TextView
    val playerIcon: ImageView
    val playerNameView: TextView
    val playerRankView: TextView
    val playerScoreView: TextView
    val separatorView: View
    val percentileView: TextView

    /**
     * Current player's rank. It stays 0 until bindScore sees a known rank for that player, and 0
     * keeps the percentile hint from updating.
     */
    var playerRank: Long = 0
    /**
     * Number of players in the matching public variant. It stays 0 until applyLeaderboardVariants
     * finds one.
     */
    var totalPlayers: Long = 0

    init {
        inflate(context, R.layout.ratings_players, this)
        orientation = VERTICAL

        // The !! calls make construction fail with a NullPointerException if the inflated layout
        // lacks any of these ids.
        firstPlaceIcon = findViewById<ImageView>(R.id.first_image)!!
        firstPlaceName = findViewById<TextView>(R.id.first_name)!!
        firstPlaceRank = findViewById<TextView>(R.id.first_rank)!!
        firstPlaceScore = findViewById<TextView>(R.id.first_score)!!
        firstPlaceScore.background = ThemeUtil.applyTintColorListAttr(
            context,
            R.drawable.ui_component_pill_shape,
            R.attr.colorAccent
        )

        secondPlaceIcon = findViewById<ImageView>(R.id.second_image)!!
        secondPlaceName = findViewById<TextView>(R.id.second_name)!!
        secondPlaceRank = findViewById<TextView>(R.id.second_rank)!!
        secondPlaceScore = findViewById<TextView>(R.id.second_score)!!
        secondPlaceScore.background = ThemeUtil.applyTintColorListAttr(
            context,
            R.drawable.ui_component_pill_shape,
            R.attr.colorAccent
        )

        playerIcon = findViewById<ImageView>(R.id.player_image)!!
        playerRankView = findViewById<TextView>(R.id.player_rank)!!
        playerScoreView = findViewById<TextView>(R.id.player_score)!!
        playerScoreView.background = ThemeUtil.applyTintColorListAttr(
            context,
            R.drawable.ui_component_pill_shape,
            R.attr.colorAccent
        )
        playerNameView = findViewById<TextView>(R.id.player_name)!!
        separatorView = findViewById<View>(R.id.separator)!!
        percentileView = findViewById<TextView>(R.id.txt_percentile_top_of_players)!!

        // Every row starts with the placeholder profile icon; loadIcon can replace it later.
        firstPlaceIcon.setImageResource(R.drawable.ic_profile)
        secondPlaceIcon.setImageResource(R.drawable.ic_profile)
        playerIcon.setImageResource(R.drawable.ic_profile)
    }

    /**
     * For the signed-in player, a localized "your position" label replaces their display name.
     */
    fun getPlayerName(score: LeaderboardScore): String {
        if (isCurrentPlayer(score)) {
            return context.getString(R.string.your_position_in_leaderboard)
        }
        return score.scoreHolderDisplayName
    }

    /**
     * When the view's context is not an Activity, nothing is loaded and the placeholder icon
     * stays.
     */
    fun loadIcon(icon: ImageView, uri: Uri?) {
        // Images are only loaded while the hosting activity is alive
        if (context is Activity) {
            val activity = context as Activity
            val isFinished = activity.isFinishing
            val isDestroyed = activity.isDestroyed
            if (!isFinished && !isDestroyed) {
                PlayersImageUtils.loadPlayerImage(uri, icon, R.drawable.ic_profile)
            }
        }
    }

    /**
     * Only the first public variant with the configured time span counts, because of the break. If
     * none matches, totalPlayers is left as it was.
     */
    fun applyLeaderboardVariants(variants: List<LeaderboardVariant>) {
        for (variant in variants) {
            if (variant.collection == LeaderboardVariant.COLLECTION_PUBLIC &&
                variant.timeSpan == GameRatingManager.getLeaderboardTimeSpan()
            ) {
                totalPlayers = variant.numScores
                updatePercentile()
                break
            }
        }
    }

    /**
     * Does nothing, not even a visibility change, while rank or total is 0. Ranks 1 and 2 get
     * their own strings whatever the threshold. Other ranks get a "top N" string only when N is
     * above the configured percentage. Otherwise the view is hidden and its old text is kept.
     */
    fun updatePercentile() {
        if (playerRank > 0 && totalPlayers > 0) {
            percentileView.visibility = View.VISIBLE
            val ratio: Double = playerRank.toDouble() / totalPlayers.toDouble()
            // Example: rank 5 of 200 gives ratio 0.025, ceil(2.5) = 3, so percentIndex is 97. Rank
            // 200 of 200 gives 0.
            val percentIndex: Int = 100 - Math.ceil(ratio * 100.toDouble()).toInt()
            val hint: String? = when {
                playerRank == 1L -> context.getString(R.string.your_leaderboard_place_1)
                playerRank == 2L -> context.getString(R.string.your_leaderboard_place_2)
                // Strictly greater: a percentIndex equal to the configured threshold hides the
                // hint.
                percentIndex > ConfigRepository.getScoresPercentageOfPlayers().toInt() -> {
                    val template: String = context.getString(R.string.your_leaderboard_place_top)
                    String.format(Locale.getDefault(), template, percentIndex)
                }
                else -> {
                    // INVISIBLE keeps the hint's space in the layout, so the rows below do not
                    // shift.
                    percentileView.visibility = View.INVISIBLE
                    null
                }
            }
            if (hint != null) {
                // Daily and weekly hints get the time-span message and ". " in front; all-time and
                // any other span show the hint alone.
                val result: String = when (GameRatingManager.getLeaderboardTimeSpan()) {
                    LeaderboardVariant.TIME_SPAN_DAILY -> context.getString(R.string.msg_leaderboard_time_span_daily) + ". " + hint
                    LeaderboardVariant.TIME_SPAN_WEEKLY -> context.getString(R.string.msg_leaderboard_time_span_weekly) + ". " + hint
                    else -> hint
                }
                percentileView.text = result
            }
        }
    }

    /**
     * A null score is ignored. Rank 1 fills the first row, rank 2 the second, and any other rank,
     * including an unknown one, fills the player row.
     */
    fun bindScore(score: LeaderboardScore?) {
        score?.let {
            // Only the current player's own score, in whichever row it lands, sets the rank
            // behind the percentile; an unknown rank leaves it unchanged.
            if (isCurrentPlayer(score) && score.rank != LeaderboardScore.LEADERBOARD_RANK_UNKNOWN.toLong()) {
                playerRank = score.rank
                updatePercentile()
            }
            when (score.rank.toInt()) {
                1 -> {
                    loadIcon(firstPlaceIcon, score.scoreHolderIconImageUri)
                    firstPlaceName.text = getPlayerName(score)
                    firstPlaceRank.text = score.displayRank
                    firstPlaceScore.text = score.displayScore
                }
                2 -> {
                    loadIcon(secondPlaceIcon, score.scoreHolderIconImageUri)
                    secondPlaceName.text = getPlayerName(score)
                    secondPlaceRank.text = score.displayRank
                    secondPlaceScore.text = score.displayScore
                }
                else -> {
                    loadIcon(playerIcon, score.scoreHolderIconImageUri)
                    playerNameView.text = getPlayerName(score)
                    // An unknown rank shows "?".
                    if (score.rank != LeaderboardScore.LEADERBOARD_RANK_UNKNOWN.toLong()) {
                        playerRankView.text = score.rank.toString()
                    } else {
                        playerRankView.text = "?"
                    }
                    playerScoreView.text = score.displayScore
                }
            }
        }
    }

    /**
     * A null buffer, or one with two or fewer entries, binds nothing. With more, the first two
     * entries fill the top rows. The player row is touched here only when the signed-in player is
     * among those two.
     */
    fun updateTopPlayers2(isSignedIn: Boolean?, topPlayers: LeaderboardScoreBuffer?) {
        Timber.tag("RatingPlayersView").d("updateTopPlayers()")
        if (topPlayers == null) {
            return
        }
        try {
            if (topPlayers.count > 2) {
                val firstPlayer = topPlayers[0]
                bindScore(firstPlayer)
                val secondPlayer = topPlayers[1]
                bindScore(secondPlayer)
                // When the current player is already in the top two, the separator is hidden and
                // the third entry fills the player row whenever one is present.
                if (isCurrentPlayer(firstPlayer) || isCurrentPlayer(secondPlayer)) {
                    separatorView.visibility = View.GONE
                    if (topPlayers.count > 2) {
                        bindScore(topPlayers[2])
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // A new IllegalStateException, whose message carries the sign-in flag, is recorded in
            // place of the caught one, and the view keeps whatever it had already bound.
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Max XP must be more than min XP! isSignedIn: $isSignedIn")
            )
        }
    }

    companion object {
        @JvmStatic
        fun isCurrentPlayer(value: LeaderboardScore?): Boolean {
            if (value != null) {
                val currentPlayer = LeaderboardsGameServicesManager.currentPlayer
                if (currentPlayer != null) {
                    return TextUtils.equals(value.scoreHolder.playerId, currentPlayer.playerId)
                }
            }
            return false
        }
    }
}
