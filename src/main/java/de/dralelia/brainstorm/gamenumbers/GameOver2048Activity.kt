/*
 * Shows the end-of-game screen for the 2048 mode and hands the player's choice back to the caller.
 * Launch extras supply the biggest tile, its colour, the current and high score, the game mode and
 * the interstitial flag; onResume renders them and sets button listeners that finish with a
 * CONTINUE or RESTART result. onCreate flags the mode's saved game for a fresh start, connects
 * GameOver2048ViewModel's LiveData to the rating view and submits the score. Leaderboard data is
 * reloaded with forceRefresh once the submit task settles, and onPlayerLoaded runs the same submit
 * and load sequence.
 */
package de.dralelia.brainstorm.gamenumbers

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.ColorUtils
import com.aldatra.utils.bindings.applyTextColor
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.databinding.GameOverResourceLayout2048Binding
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.util.ThemeUtil
import timber.log.Timber

class GameOver2048Activity : GooglePlayServicesActivity() {

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * The factory reads the lazy intent-backed properties, so the first access has to happen once
     * the launch intent is available, as it is in onCreate.
     */
    private val viewModel: GameOver2048ViewModel by viewModels {
        GameOver2048ViewModel.GameOver2048ViewModelFactory(application, biggestTile, shouldShowInterstitial)
    }

    val viewBinding: GameOverResourceLayout2048Binding by viewBinding(
        GameOverResourceLayout2048Binding::bind,
        R.id.container
    )

    /**
     * Defaults to 0 when the extra is missing.
     */
    private val biggestTile: Int by lazy { intent.getIntExtra(EXTRA_BIGGEST_TILE, 0) }
    /**
     * 0 means no colour was passed; onResume then falls back to the tile_2_color resource for
     * applyTextColor.
     */
    private val biggestTileColor: Int by lazy { intent.getIntExtra(EXTRA_BIGGEST_TILE_COLOR, 0) }
    private val shouldShowInterstitial: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_SHOULD_SHOW_INTERSTITIAL, false)
    }
    /**
     * -1 marks a missing score; updateScoreInBoard submits nothing when the value is negative.
     */
    private val currentScore: Long by lazy { intent.getLongExtra(EXTRA_CURRENT_SCORE, -1) }
    private val highScore: Long by lazy { intent.getLongExtra(EXTRA_HIGH_SCORE, -1) }

    private val gameModeType: GameModeType by lazy {
        // The extra has to be present and be a GameModeType for this cast; onCreate reads it
        // first, through saveForceNewGame.
        intent.getSerializableExtra(EXTRA_GAME_MODE_TYPE) as GameModeType
    }

    /**
     * The non-null assertion requires fullscreenSettings to be set before this property is read.
     */
    override val interstitialFrequency: Int
        get() = FullScreenActivity.fullscreenSettings!!.gameOver2048

    override val childLayoutId: Int get() {
        return R.layout.game_2048_content_layout
    }

    override val contentLayoutId: Int get() {
        return R.layout.game_over_2048_activity
    }

    override val adUnitId2: String? get() {
        return getString(R.string.idInterstitial2048)
    }

    override val appName: String get() {
        return getString(R.string.convert_number_game_app_name)
    }

    override fun onPlayerLoaded() {
        updateScoreInBoard()
        loadLeaderboardData(forceRefresh = false)
    }

    /**
     * 0 means the mode has no leaderboard; onCreate and loadLeaderboardData skip all leaderboard
     * work in that case.
     */
    override val leaderboardResId: Int
        get() = AppHelper.getLeaderboardId(gameModeType)

    override val score: Long get() = currentScore

    override fun onResume() {
        super.onResume()

        viewModel.trackScreen()
        with(viewBinding) {
            // Continue returns CONTINUE through the result extra read by
            // GameOverActivityResultContract.parseResult.
            continueBtn.setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_GAME_OVER_RESULT, GameOverResult.CONTINUE))
                finish()
            }
            continueBtn.background = ThemeUtil.applyTintColorListAttr(
                this@GameOver2048Activity,
                R.drawable.button_dialog_background, R.attr.gameOver2048ContBtnColor
            )

            biggestTileValueTextView.applyTextColor(
                if (biggestTileColor != 0) biggestTileColor else ContextCompat.getColor(
                    this@GameOver2048Activity,
                    R.color.tile_2_color
                )
            )
            // Picks readable text for the tile: game_tip_content on light tile colours, white on
            // dark ones.
            if (ColorUtils.isLightColor(biggestTileColor)) {
                biggestTileValueTextView.setTextColor(
                    ContextCompat.getColor(
                        this@GameOver2048Activity,
                        R.color.game_tip_content
                    )
                )
            } else {
                biggestTileValueTextView.setTextColor(
                    ContextCompat.getColor(
                        this@GameOver2048Activity,
                        R.color.color_white
                    )
                )
            }

            biggestTileValueTextView.text = biggestTile.toString()
            currentScoreValueTextView.text = currentScore.toString()
            highScoreValueTextView.text = highScore.toString()
            // Tapping the leaderboard area finishes with RESTART.
            leaderboardContainer.setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_GAME_OVER_RESULT, GameOverResult.RESTART))
                finish()
            }
        }
    }

    /**
     * After default back handling, navigates up to the parent activity; no result is set, so the
     * contract's parseResult yields null.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NavUtils.navigateUpFromSameTask(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stores true under this mode's force-new-game key as soon as the screen opens, whatever
        // the player chooses later.
        saveForceNewGame(forceNewGame = true)

        // Only a true value shows the ad; the view model posts true once after its delay.
        viewModel.showInterstitial.observe(this, Observer { showInterstitial ->
            if (showInterstitial) {
                interstitialBannerManager?.showInterstitial()
            }
        })

        // Observers are attached only for modes with a leaderboard, the same guard
        // loadLeaderboardData uses.
        if (leaderboardResId != 0) {
            viewModel.currentPlayerScore.observe(this, Observer { data ->
                viewBinding.ratingPlayersView.bindScore(data.get())
            })
            viewModel.topScores.observe(this, Observer { data ->
                viewBinding.ratingPlayersView.updateTopPlayers2(leaderboardsManager.signedInAccount != null, data.get()?.scores)
            })
            viewModel.leaderboardMetadata.observe(this, Observer { data ->
                viewBinding.ratingPlayersView.applyLeaderboardVariants(data.get()?.variants.orEmpty())
            })
        }

        viewBinding.leaderboardContainer.isVisible = leaderboardResId != 0

        updateScoreInBoard()
    }

    fun updateScoreInBoard() {
        Timber.tag("GameOver2048Activity")
            .d("updateScoreInBoard")
        val score = currentScore
        if (score >= 0) {
            // When no task comes back, nothing is reloaded here.
            val task = submitScoreImmediate(leaderboardResId, score)
            if (task != null) {
                // Reloads on success and on failure alike, and forceRefresh bypasses the view
                // model's already-loaded values so the board reflects the new submit.
                task.addOnSuccessListener { loadLeaderboardData(forceRefresh = true) }
                task.addOnFailureListener { loadLeaderboardData(forceRefresh = true) }
            }
        }
    }

    fun loadLeaderboardData(forceRefresh: Boolean) {
        if (leaderboardResId != 0) {
            viewModel.loadData(leaderboardName, forceRefresh)
        }
    }

    fun saveForceNewGame(forceNewGame: Boolean) {
        val editor = sharedPreferences.edit()
        // Key is the mode ordinal, a space, then the tag; ordinal 1 gives "1 force_new_game_2048".
        editor.putBoolean(
            "${gameModeType.ordinal} $FORCE_NEW_GAME_TAG",
            forceNewGame
        )
        // apply writes asynchronously.
        editor.apply()
    }

    /**
     * Serialized into EXTRA_GAME_OVER_RESULT and cast back by
     * GameOverActivityResultContract.parseResult.
     */
    enum class GameOverResult {
        RESTART, CONTINUE
    }

    companion object {
        const val EXTRA_GAME_MODE_TYPE = "game_mode_type"
        const val EXTRA_BIGGEST_TILE = "biggest_tile"
        const val EXTRA_BIGGEST_TILE_COLOR = "biggest_tile_color"
        const val EXTRA_CURRENT_SCORE = "current_score"
        const val EXTRA_HIGH_SCORE = "high_score"
        const val EXTRA_SHOULD_SHOW_INTERSTITIAL = "should_show_interstitial"
        const val EXTRA_GAME_OVER_RESULT = "game_over_result_tag"
        const val FORCE_NEW_GAME_TAG = "force_new_game_2048"
    }
}
