/*
 * Runs a 2048 board in which coins pay for boosters: undoing a move, removing a picked tile and
 * carrying on after game over, with rewarded videos offered as a way to earn coins. onCreate
 * builds the game mode from the intent and attaches this activity and one shared game listener to
 * the board view. Depending on remote config, it shows either the coin boosters or a free
 * move-back button. The board, scores, undo history and game state are written to preferences,
 * under keys prefixed by the mode ordinal, on pause and on save-instance, and onResume reads them
 * back unless a forced new game, the tutorial or the skip flag applies. Rewarded-video results,
 * purchases and availability come back from the view model as one-shot events, which are handled
 * only while the screen is resumed.
 */
package de.dralelia.brainstorm.gamenumbers

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.peekValue
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.dralelia.numbergame.game.MainView
import com.dralelia.numbergame.game.Tile
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsBinding
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
import de.dralelia.brainstorm.gamenumbers.ui.DialogRestartGame
import de.dralelia.brainstorm.gamenumbers.ui.DialogUseCoinsForMoveBack
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.SpecialOfferManager
import de.dralelia.brainstorm.helpers.ads.observeInit
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gotoshop.DialogGoToShopApp
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.ext.showSpecialOfferDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The suppressed lint check covers the tutorial overlay's touch listener set in onCreate, which
 * handles swipes without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class Main2048ActivityCoins : GooglePlayServicesActivity(), View.OnClickListener,
    DisableAdPurchasesListener, IMain2048Activity {

    /**
     * The view model holds rewarded-video availability, the pending reward type and coins, the
     * reward counter, and the first-start and interruption flags read in onResume; it outlives
     * configuration changes, unlike the activity's own fields.
     */
    val viewModel by viewModels<Main2048CoinsViewModel>()
    private val prefs by lazy { PrefsHelper.getPrefs() }
    /**
     * The intent carries the enum ordinal written by createIntent. A missing extra falls back to
     * ordinal 0, the first entry.
     */
    internal val gameModeType by lazy { GameModeType.entries[intent.getIntExtra(GAME_MODE_SIZE_KEY, 0)] }
    /**
     * Read once per activity. It chooses between the coin booster layout and the free move-back
     * button in onCreate, onContinueGame and the tutorial setup.
     */
    internal val coinsEnabled by lazy { ConfigRepository.isGame2048ContinueGameAfterGameOverAvailable() }
    private val showTutorial by lazy { ConfigRepository.isGame2048TutorialEnabled() }
    /**
     * The running balance animation is kept so that a second spend during it can cancel it and
     * show the real balance, instead of starting from a half-animated number.
     */
    private var coinsAnimator: ValueAnimator? = null
    /**
     * One TextView is reused for every tooltip, so each show call removes it first; a view can
     * have only one parent.
     */
    private val tooltipView by lazy {
        TextView(this).apply {
            background = ThemeUtil.applyTintColorAttr(
                this@Main2048ActivityCoins,
                R.drawable.tooltip_background_dark,
                R.attr.primaryColor
            )
        }
    }
    /**
     * Set in onCreate before super.onCreate. Many getters and buildPrefKey unwrap it with !!, so
     * none of them may run before that.
     */
    internal var gameMode: GameMode? = null
    internal var eventType: EventType? = null
    /**
     * Both prices come from the intent. A missing extra gives 0, so the balance check in onClick
     * always passes for that booster.
     */
    private val backBoosterCost by lazy { intent.getIntExtra(COINS_FOR_BOOSTER_BACK, 0) }
    private val cleanBoosterCost by lazy { intent.getIntExtra(COINS_FOR_BOOSTER_CLEAN, 0) }
    /**
     * Created once, on the first resume after the ad SDK reports init, and released in onDestroy.
     * It stays null until then, so the show and load calls on it do nothing before init.
     */
    internal var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    /**
     * While true, onPause and onSaveInstanceState do not write state, onResume does not load it,
     * and the booster and reward-button updates are skipped, so the tutorial board never replaces
     * a saved game.
     */
    internal var tutorialActive = false
    /**
     * Reset to 0 by onContinueGame and recomputed from the board after saved state is loaded in
     * onResume.
     */
    internal var biggestTile = 0
    /**
     * Consumed by the next onResume, which clears it and skips loading and the continue dialog for
     * that one resume.
     */
    internal var skipNextResume = false
    val viewBinding by viewBinding(Activity2048GameplayCoinsBinding::bind)
    internal val baseViewBinding by viewBinding(BaseLayout2048WithTitleBinding::bind, R.id.base_layout_2048_root)
    private var tooltipJob: Job? = null

    /**
     * One object receives the game-over screen's result and the board's move-completed, score and
     * undo-state callbacks.
     */
    private val gameListener = Main2048CoinsGameListener(this)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val gameOverLauncher = registerForActivityResult(GameOverActivityResultContract(), gameListener)

    override val contentLayoutId = R.layout.activity_2048_gameplay_coins

    override val startEvent: AnalyticsEvent
        get() = MonitoringScreen.GamePlay2048Screen(screenClassName).serialize()

    override val appName = ""

    override val childLayoutId = R.layout.base_layout_2048_with_title

    /**
     * Unwraps gameMode, so it can only be read after onCreate has set it.
     */
    override val screenClassName: String
        get() = "2048 ${gameMode!!.gameMode.getDisplayName()} page"

    /**
     * Unwraps the shared fullscreen settings, so they must be loaded before this is read.
     */
    override val interstitialFrequency: Int get() = FullScreenActivity.fullscreenSettings!!.gameOver2048

    /**
     * Returns the stored high score for this mode, not the running score on the board.
     */
    override val score: Long get() = GameMode.getHighScore(gameMode!!.gameMode)

    /**
     * Uses the secondary game-over unit when config enables it, otherwise the inline banner unit.
     */
    override val adUnitId: String
        get() = if (ConfigRepository.isSecondaryAdUnitEnabled()) getString(R.string.ad_unit_id_2048_game_over)
        else getString(R.string.ad_inlineBanner_2048)

    override val adUnitId2: String
        get() = getString(R.string.ad_unit_id_2048_game_over_2)

    override fun getContainerId() = FullScreenActivity.bannerSettings!!.gamePlay2048

    override val leaderboardResId: Int get() = AppHelper.getLeaderboardId(gameMode!!.gameMode)

    override val isBannerEnabled = true
    override val isHomeUpEnabled: Boolean
        get() = true
    override val isAdShowAllowed: Boolean get() = false

    /**
     * Takes each row's largest non-null tile value, then the largest of those. An empty board
     * gives 0. Example: rows [2, null, 8], [null, null, null] and [4, 16, null] give row maxima 8
     * and 16, so the result is 16.
     */
    fun findBiggestTile(): Int {
        val field = viewBinding.gameView.game.grid.field
        val biggestInRows = ArrayList<Int>()
        for (row in field) {
            val biggestInRow = row.filterNotNull().maxByOrNull { it.value }?.value
            if (biggestInRow != null) {
                biggestInRows.add(biggestInRow)
            }
        }
        return biggestInRows.maxOrNull() ?: 0
    }

    /**
     * When the balance covers the continue cost, it charges the cost, records the spend and rolls
     * the board back through resetBoard. Otherwise it first tries the special offer and opens the
     * shop dialog only when that was not shown. Example: cost 100 and balance 150 leave 50 and
     * restore the board; with a balance of 80 the shop dialog asks for the full 100, not the 20
     * that is missing.
     */
    override fun restartGame() {
        if (QuickBrainPlayer.getCoins() >= ConfigRepository.getContinueGameCost()) {
            AnalyticsHelper.trackActionClick("Game2048 continue game Have money")
            val cost = ConfigRepository.getContinueGameCost().toInt()
            QuickBrainPlayer.removeGold(cost)
            AnalyticsHelper.trackSpendVirtualCurrency(TYPE_CONTINUE_GAME, cost.toLong())
            resetBoard()
        } else {
            val model = viewModel
            // The shop dialog and the no-money event depend on this helper returning false for the
            // pending special-offer event and the manager's should-show flag.
            if (!model.showSpecialOfferDialog(model.specialOfferBuyEvent, SpecialOfferManager.shouldShowSpecialOffer())) {
                AnalyticsHelper.trackActionClick("Game2048 continue game No money")
                DialogGoToShopApp.newInstance(ConfigRepository.getContinueGameCost())
                    .show(supportFragmentManager, "DialogGoToShop")
            }
        }
    }

    /**
     * restoreLastState rolls the grid back one move. gameState is then copied from lastGameState,
     * so a game-over state reverts to the state before the losing move. The view is redrawn,
     * updateState runs on the restored board, and the score texts and balance are refreshed last.
     */
    fun resetBoard() {
        viewBinding.gameView.game.restoreLastState()
        val game = viewBinding.gameView.game
        game.gameState = viewBinding.gameView.game.lastGameState
        game.mainView.invalidate()
        game.mainView.refreshLastTime = true
        viewBinding.gameView.game.updateState()
        updateScoreViews()
    }

    @SuppressLint("SetTextI18n")
    override fun setBiggestTile(code: Int) {
        QuickBrainPlayer.removeGold(code)
        baseViewBinding.coinsCount.text = "%s".format(QuickBrainPlayer.getCoins())
        updateScoreViewsHelper()
    }

    /**
     * Starts a fresh board and reports a game-start event. In the free layout, the move-back count
     * text is refreshed from the new undo history; in the coin layout, the board leaves pick mode.
     * The per-mode rewarded-video counter is cleared both in preferences and in the view model.
     */
    override fun onContinueGame() {
        viewBinding.gameView.game.newGame(false)
        AnalyticsManager.analytics?.track(
            MonitoringAction.Game2048Started(gameMode!!.gameMode.name).serialize()
        )
        biggestTile = 0
        if (!coinsEnabled) {
            viewBinding.undoMovesLeft.text = getUndoCount().toString()
        } else { showMainControls() }
        updateScoreViews()
        PrefsHelper.putInt(0, buildPrefKey("coins_for_reward_video_2048_counter"))
        viewModel.rewardCounter = 0
    }

    /**
     * Returns the view model's live availability flag itself, so callers observe later changes
     * too.
     */
    override fun getStateLiveData(): MutableLiveData<Boolean> = viewModel.rewardedVideoAvailable

    /**
     * Launches the game-over screen only when config enables it, passing the flag as
     * should_show_interstitial. findBiggestTile runs twice, once for the value and once to look up
     * that tile's color. When config disables the screen, nothing happens.
     */
    override fun setLoading(loading: Boolean) {
        if (ConfigRepository.isGame2048GameOverScreenEnabled()) {
            gameOverLauncher?.launch(
                bundleOf(
                    "game_mode_type" to gameModeType,
                    "should_show_interstitial" to loading,
                    "biggest_tile" to findBiggestTile(),
                    "biggest_tile_color" to viewBinding.gameView.getTileColor(findBiggestTile()),
                    "current_score" to viewBinding.gameView.game.score,
                    "high_score" to viewBinding.gameView.game.highScore)
            )
        }
    }

    /**
     * highScoreTemp is copied into the game type's elapsedTime before saving. A tutorial board is
     * never persisted.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause()")
        if (!tutorialActive) {
            val game = viewBinding.gameView.game
            game.gameType?.elapsedTime = game.highScoreTemp
            saveGameState()
        }
    }

    /**
     * First waits for the ad SDK init, then creates the rewarded-video manager once. Unless
     * skipped, it then loads the saved board for this mode, or starts a new one when the force
     * flag is set. Booster alpha is refreshed on every resume, including skipped ones.
     */
    override fun onResume() {
        super.onResume()
        val manager = ironSourceInitManager
        manager.observeInit(this) {
            // The null check keeps a single manager across resumes; further init callbacks leave
            // the existing one in place.
            if (rewardedVideoManager == null) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    this,
                    getString(2132017186),
                    AnalyticsManager.analytics
                ).apply {
                    // The view model becomes the ad status receiver, which is how availability,
                    // failure and reward events reach the observers set up in onCreate.
                    statusCallback = viewModel
                    loadAd()
                }
            }
        }
        // After the game-over screen returns an action, the resume that follows skips reloading
        // saved state and the continue dialog so the action's result is not overwritten.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            if (!tutorialActive) {
                val mode = gameMode!!.gameMode.ordinal.toString()
                // A forced new game takes precedence over saved state. The flag is cleared at
                // once, so the next resume loads normally.
                if (prefs.getBoolean(buildPrefKey("force_new_game_2048"), false)) {
                    onContinueGame()
                    prefs.edit {
                        putBoolean(buildPrefKey("force_new_game_2048"), false)
                    }
                } else {
                    // Game state
                    viewBinding.gameView.run {
                        // Running tile animations are cancelled before the grid is overwritten
                        // from preferences.
                        game.animationGrid.cancelAnimations()
                        for (xx in game.grid.field.indices) {
                            for (yy in game.grid.field[0].indices) {
                                // Cell keys have the form "<mode ordinal> <x> <y>", for example "1
                                // 2 3" for mode ordinal 1, cell (2, 3). A positive value places a
                                // tile, 0 clears the cell, and -1 (never saved) leaves whatever
                                // the cell already holds.
                                val value = prefs.getInt("$mode $xx $yy", -1)
                                if (value > 0) {
                                    game.grid.field[xx][yy] = Tile(xx, yy, value)
                                } else if (value == 0) {
                                    game.grid.field[xx][yy] = null
                                }
                            }
                        }
                        // Each scalar falls back to the value already in memory when its key was
                        // never written.
                        game.score = prefs.getLong(buildPrefKey("score"), game.score)
                        game.highScoreTemp = prefs.getLong(buildPrefKey("high score temp"), game.highScoreTemp)
                        game.lastScore = prefs.getLong(buildPrefKey("undo score"), game.lastScore)
                        game.canUndo = prefs.getBoolean(buildPrefKey("can undo"), game.canUndo)
                        game.gameState = prefs.getInt(buildPrefKey("game state"), game.gameState)
                        game.lastGameState = prefs.getInt(buildPrefKey("undo game state"), game.lastGameState)
                        if (game.canUndo) {
                            // Undo history written by saveGameState; an incomplete board is skipped
                            game.grid.undoList.clear()
                            game.undoScores.clear()
                            // The number of saved undo boards, as written by saveGameState; it
                            // defaults to 5 when the key is missing. Board i is read from keys
                            // "undo<mode><i> <x> <y>", so mode 0, index 2, cell (1, 3) reads
                            // "undo02 1 3".
                            val undoMovesLeft = prefs.getInt(buildPrefKey("undo_moves_left"), 5)
                            val field = game.grid.field
                            for (i in 0 until undoMovesLeft) {
                                val undoField = Array(field.size) { arrayOfNulls<Tile>(field[0].size) }
                                var complete = true
                                for (xx in field.indices) {
                                    for (yy in field[0].indices) {
                                        val value = prefs.getInt("undo$mode$i $xx $yy", -1)
                                        if (value > 0) {
                                            undoField[xx][yy] = Tile(xx, yy, value)
                                        } else if (value == 0) {
                                            undoField[xx][yy] = null
                                        } else {
                                            complete = false
                                        }
                                    }
                                }
                                if (complete) {
                                    game.grid.undoList.add(undoField)
                                }
                                // Scores are read by index under "undo score<mode><i>" and added
                                // whenever the key exists, regardless of whether the board with
                                // the same index was complete.
                                val scoreKey = "undo score$mode$i"
                                if (prefs.contains(scoreKey)) {
                                    game.undoScores.add(prefs.getLong(scoreKey, 0L))
                                }
                            }
                        }
                    }

                    // After loading, the score texts, the board state and biggestTile are all
                    // recomputed from the restored grid.
                    updateScoreViews()
                    viewBinding.gameView.game.updateState()
                    biggestTile = findBiggestTile()
                }
            }
            // Passing true treats a rewarded video as ready. That shows the continue dialog on a
            // lost board without an interstitial, and never launches the game-over screen
            // directly. The interruption flag suppresses this for one resume and is then cleared.
            if (!viewModel.resumedAfterInterruption) {
                showContinueDialog(true)
            }
            viewModel.resumedAfterInterruption = false
            // A start event is reported only on the activity's first resume, and only when the
            // board has no score.
            if (viewBinding.gameView.game.score == 0L && viewModel.isFirstStart) {
                AnalyticsManager.analytics?.track(
                    MonitoringAction.Game2048Started(
                    gameMode!!.gameMode.name).serialize()
                )
            }
        }
        // Cleared on every resume, so the start event can fire at most once per view model.
        viewModel.isFirstStart = false
        updateBoosterAlpha()
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop()")
    }

    /**
     * Cancels the tooltip job, releases the ad manager and removes the timer runnable from the
     * game's handler, so the timer no longer runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        tooltipJob?.cancel()
        rewardedVideoManager?.release()
        val game = viewBinding.gameView.game
        game.handler.removeCallbacks(game.timerRunnable)
    }

    /**
     * Undoes one move through moveBack, and restarts the timer in timed modes. Callers are the
     * undo booster, setBiggestTile and the view model's move-back event. The score texts are not
     * refreshed here.
     */
    private fun updateScoreViewsHelper() {
        val state = viewBinding.gameView.game.gameState
        viewBinding.gameView.game.moveBack()
        // States 2 and 3 fall back to state 2 after an undo
        if (state == 2 || state == 3) {
            val game = viewBinding.gameView.game
            game.gameState = 2
            game.mainView.invalidate()
            game.mainView.refreshLastTime = true
        }
        if (gameMode!!.gameMode.isTimeMode) {
            viewBinding.gameView.game.startTimer()
        }
    }

    /**
     * Game state goes to preferences, not into the bundle, so restoring depends on onResume
     * reading them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!tutorialActive) {
            saveGameState()
        }
    }

    /**
     * Shows the board's high score, its current score and the player's coin balance as plain
     * numbers.
     */
    internal fun updateScoreViews() {
        viewBinding.apply {
            highScoreText.text = "%s".format(gameView.game.highScore)
            scoreText.text = "%s".format(gameView.game.score)
            baseViewBinding.coinsCount.text = "%s".format(QuickBrainPlayer.getCoins())
        }
    }

    /**
     * No ad-removal product is offered on this screen.
     */
    override val disableAdProduct: ProductDetails?
        get() = null

    /**
     * Handles every button in both layouts. Which buttons exist depends on coinsEnabled, as set up
     * in onCreate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The clean booster. When affordable, the first press enters pick mode; a press while
            // in pick mode leaves it again. Both booster buttons are disabled at once and
            // re-enabled 800 ms later, so a quick second tap cannot land on them in between.
            R.id.done_button -> {
                if (!isFinishing) {
                    viewBinding.undoMove.isEnabled = false
                    viewBinding.doneButton.isEnabled = false
                }
                // When no move is possible, the press does nothing beyond the timed re-enable.
                if (viewBinding.gameView.game.canMove()) {
                    if (viewBinding.gameView.game.canClean()) {
                        if (viewBinding.gameView.game.isPickMode()) {
                            showMainControls()
                        } else {
                            val money = QuickBrainPlayer.getCoins()
                            // The shop dialog asks only for the missing difference. For example, a
                            // cost of 50 with a balance of 30 asks for 20.
                            if (money >= cleanBoosterCost) {
                                tooltipJob?.cancel()
                                TooltipViewer.removeTooltip(viewBinding.tooltipContainer, tooltipView)
                                TooltipViewer.showTooltip(viewBinding.tooltipContainer, tooltipView, R.string.tutor_clean_tip, viewBinding.doneButton, false, true)
                                val game = viewBinding.gameView.game
                                // The PICK touch state lets the board select a tile. The undo and
                                // video controls are hidden, and the unmark and confirm buttons
                                // take their place until showMainControls runs.
                                game.mainView.setTouchState(MainView.TouchState.PICK)
                                game.mainView.invalidate()
                                viewBinding.undoMove.visibility = View.GONE
                                viewBinding.backBoosterPrice.visibility = View.GONE
                                viewBinding.rewardVideoButton.visibility = View.GONE
                                viewBinding.rewardVideoCoins.visibility = View.GONE
                                viewBinding.unmarkAll.visibility = View.VISIBLE
                                viewBinding.markedTile.visibility = View.VISIBLE
                            } else {
                                DialogGoToShopApp.newInstance(cleanBoosterCost.toLong() - money).show(
                                    supportFragmentManager, "DialogGoToShop"
                                )
                            }
                        }
                    } else {
                        showTooltip(R.string.booster_hint_2, viewBinding.doneButton)
                    }
                }
                lifecycleScope.launch {
                    delay(800)
                    if (!isFinishing) {
                        viewBinding.undoMove.isEnabled = true
                        viewBinding.doneButton.isEnabled = true
                    }
                }
            }
            // Clears the pick position and the selected tile, then returns to move mode without
            // charging anything.
            R.id.unmarkAll -> {
                val mainView = viewBinding.gameView.game.mainView
                mainView.pickX = 0f
                mainView.pickY = 0f
                mainView.game.selectedTile = null
                mainView.invalidate()
                showMainControls()
            }
            // Confirms the clean booster. Coins are taken only when a tile is selected; in pick
            // mode without a selection the press does nothing, and outside pick mode it only
            // restores the main controls.
            R.id.markedTile -> {
                if (viewBinding.gameView.game.isPickMode()) {
                    viewBinding.gameView.game.selectedTile?.let { it ->
                        AnalyticsManager.analytics?.track(
                            MonitoringEvent.BoosterUsed(BoosterViewType.Clean).serialize()
                        )
                        viewBinding.gameView.game.removeTile(it)
                        viewBinding.gameView.game.updateState()
                        QuickBrainPlayer.removeGold(cleanBoosterCost)
                        // The animation counts down from the number currently shown, not from the
                        // balance that removeGold just changed.
                        animateCoinsCounter(cleanBoosterCost)
                        AnalyticsHelper.trackSpendVirtualCurrency(TYPE_MARK_IMPOSSIBLE_TILE, cleanBoosterCost.toLong())
                        updateBoosterAlpha()
                        showMainControls()
                    }
                } else {
                    showMainControls()
                }
            }
            // The coin undo booster needs a possible move, move mode and a recorded undo. The
            // board is rolled back before the coins are taken. When undo is impossible, the press
            // shows a hint instead.
            R.id.undo_move -> {
                if (viewBinding.gameView.game.canMove() && !viewBinding.gameView.game.isPickMode()) {
                    if (viewBinding.gameView.game.canUndo) {
                        val money = QuickBrainPlayer.getCoins()
                        if (money >= backBoosterCost) {
                            AnalyticsManager.analytics?.track(
                                MonitoringEvent.BoosterUsed(BoosterViewType.Back).serialize()
                            )
                            updateScoreViewsHelper()
                            QuickBrainPlayer.removeGold(backBoosterCost)
                            animateCoinsCounter(backBoosterCost)
                            AnalyticsHelper.trackSpendVirtualCurrency(TYPE_UNDO_MOVE, backBoosterCost.toLong())
                            updateBoosterAlpha()
                        } else {
                            DialogGoToShopApp.newInstance(backBoosterCost.toLong() - money).show(
                                supportFragmentManager, "DialogGoToShop"
                            )
                        }
                    } else {
                        showTooltip(R.string.booster_hint_1, viewBinding.undoMove)
                    }
                }
            }
            // Reports the add-coins click with the lower-cased mode name, then opens the shop.
            R.id.buy_elixirs -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ClickGamePlay2048AddCoins(gameMode!!.gameMode.name.lowercase(Locale.ROOT)).serialize()
                )
                startActivity(ShopActivity.createIntent(this@Main2048ActivityCoins))
            }
            // Only opens the restart dialog; this activity does not reset the board itself.
            R.id.restart_button -> {
                DialogRestartGame().show(supportFragmentManager, "DialogRestart")
            }
            // The free move-back button opens the coin dialog with the current move number. When
            // the balance is below the configured minimum, the shop dialog asks for increment
            // times current move plus minimum. For example, increment 5, move 4 and minimum 20
            // give 40.
            R.id.move_back_button -> {
                if (viewBinding.gameView.game.canUndo) {
                    val currentBrains = QuickBrainPlayer.getCoins()
                    val minimumBrains = ConfigRepository.getCoinsForBoosterBack()
                    if (currentBrains >= minimumBrains) {
                        val currentMove = viewBinding.gameView.game.currentMove
                        val dialog = DialogUseCoinsForMoveBack()
                        dialog.arguments = bundleOf("current_move" to currentMove)
                        dialog.show(supportFragmentManager, "DialogUseCoins")
                    } else {
                        DialogGoToShopApp.newInstance(
                            ConfigRepository.getGame2048IncrementByMoveCoins() * viewBinding.gameView.game.currentMove + minimumBrains
                        ).show(supportFragmentManager, "DialogGoToShop")
                    }
                }
            }
            R.id.tutorial_button -> {
                startActivity(Tutorial2048GameActivity.createIntent(this))
            }
        }
    }

    /**
     * D-pad keys move the board: up 0, right 1, down 2, left 3. The menu key is consumed and does
     * nothing. In pick mode, all keys go to the default handling so the board cannot move while a
     * tile is being chosen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (viewBinding.gameView.game.isPickMode()) {
            return super.onKeyDown(keyCode, event)
        }
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
            }
            KeyEvent.KEYCODE_DPAD_UP -> viewBinding.gameView.game.move(0, false)
            KeyEvent.KEYCODE_DPAD_DOWN -> viewBinding.gameView.game.move(2, false)
            KeyEvent.KEYCODE_DPAD_LEFT -> viewBinding.gameView.game.move(3, false)
            KeyEvent.KEYCODE_DPAD_RIGHT -> viewBinding.gameView.game.move(1, false)
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    /**
     * When config disables the back button, the press is swallowed and the screen stays open.
     */
    override fun onBackPressed() {
        if (!ConfigRepository.isGame2048BackButtonDisabled()) {
            super.onBackPressed()
        }
    }

    /**
     * Reads the product carried by the latest special-offer event through peekValue.
     */
    override val specialOfferProduct: ProductDetails? get() = viewModel.specialOfferBuyEvent.value.peekValue()

    /**
     * Only the sale_disable_ad product is forwarded to the view model; any other id is ignored.
     */
    override fun purchaseProduct(productId: String) {
        if (productId == "sale_disable_ad") {
            viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }

    /**
     * Returns the board to move mode and restores the undo booster and its price. The reward-video
     * button and label are shown only when config allows them and the mode is not timed. The clean
     * booster's own button and price are left unchanged.
     */
    private fun showMainControls() {
        val game = viewBinding.gameView.game
        game.mainView.setTouchState(MainView.TouchState.MOVE)
        game.mainView.invalidate()
        // The pick tooltip shown with the clean booster goes with pick mode.
        TooltipViewer.removeTooltip(viewBinding.tooltipContainer, tooltipView)
        viewBinding.undoMove.visibility = View.VISIBLE
        viewBinding.backBoosterPrice.visibility = View.VISIBLE
        if (ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.rewardVideoButton.visibility = if (gameMode!!.gameMode.isTimeMode) View.GONE else View.VISIBLE
            viewBinding.rewardVideoCoins.visibility = if (gameMode!!.gameMode.isTimeMode) View.GONE else View.VISIBLE
        } else {
            viewBinding.rewardVideoButton.visibility = View.GONE
            viewBinding.rewardVideoCoins.visibility = View.GONE
        }
        viewBinding.unmarkAll.visibility = View.GONE
        viewBinding.markedTile.visibility = View.GONE
    }

    /**
     * Availability comes from the view model, which the ad manager updates through its status
     * callback.
     */
    override fun isRewardVideoAvailable(): Boolean {
        return viewModel.isRewardedVideoAvailable()
    }

    /**
     * When a video is ready, the coin amount is stored before showing, so the view model knows
     * what to award, and the per-mode counter is incremented and persisted. Otherwise, offline
     * shows the failure toast; online requests a new load and shows the other toast.
     */
    fun showCoinsRewardVideo(code: Int) {
        if (viewModel.isRewardedVideoAvailable()) {
            viewModel.pendingCoins = code
            rewardedVideoManager?.show(getString(R.string.ad_video_coins_for_continue_game))
            viewModel.rewardCounter++
            PrefsHelper.putInt(viewModel.rewardCounter, buildPrefKey("coins_for_reward_video_2048_counter"))
        } else {
            val available = AppUtils.isNetworkAvailable(this)
            val loaded = viewModel.isRewardedVideoAvailable()
            if (!loaded && available) {
                rewardedVideoManager?.loadAd()
            }
            if (!loaded && !available) {
                Toast.makeText(this, R.string.ad_video_fail, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, R.string.ad_video_played, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Stores the requested type before showing, so the view model can emit the matching continue
     * or move-back event when the video completes. Other types are stored but show nothing.
     */
    override fun showRewardVideo(rewardVideo: RewardVideoType) {
        viewModel.pendingRewardType = rewardVideo
        when (viewModel.pendingRewardType) {
            RewardVideoType.MOVE_BACK -> rewardedVideoManager?.show(getString(R.string.ad_video_move_back))
            RewardVideoType.CONTINUE -> rewardedVideoManager?.show(getString(R.string.ad_video_continue))
            else -> Unit
        }
    }

    /**
     * Prefixes a key with the mode ordinal so that modes keep separate saved games. For example,
     * ordinal 2 and "score" give "2 score".
     */
    fun buildPrefKey(key: String) = "${gameMode!!.gameMode.ordinal} $key"

    /**
     * The button is dimmed when no ad is loaded or no move is possible, but its enabled state
     * follows only the ad. It does nothing during the tutorial or when config disables rewarded
     * coins.
     */
    private fun updateContinueButton(adLoaded: Boolean) {
        if (!tutorialActive && ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.apply {
                rewardVideoButton.alpha = if (adLoaded && gameView.game.canMove()) 1f else 0.6f
                rewardVideoButton.isEnabled = adLoaded
                rewardVideoButton.setOnClickListener {
                    showCoinsRewardVideo(ConfigRepository.getCoinsForVideo2048())
                }
            }
        }
    }

    /**
     * A spend during a running animation cancels it and shows the true balance instead of chaining
     * animations. Otherwise the count animates from the shown number down by coinsCount over 750
     * ms; for example, 120 shown and a cost of 30 animate from 120 to 90. Non-numeric text throws
     * in toInt and falls back to the true balance.
     */
    fun animateCoinsCounter(coinsCount: Int) {
        try {
            if (coinsAnimator != null && coinsAnimator!!.isRunning) {
                coinsAnimator!!.cancel()
                baseViewBinding.coinsCount.text = "%s".format(QuickBrainPlayer.getCoins())
            } else {
                val oldValue = baseViewBinding.coinsCount.text.toString().toInt()
                val newValue = (oldValue - coinsCount)
                coinsAnimator = AnimationHelper.animateNumberText(baseViewBinding.coinsCount, oldValue, newValue, "%s", "", COINS_ANIMATION_DURATION_LONG)
            }
        } catch (ignore: Throwable) {
            baseViewBinding.coinsCount.text = "%s".format(QuickBrainPlayer.getCoins())
        }
    }

    /**
     * The undo booster is bright only with at least one stored undo and a possible move; the clean
     * booster only when cleaning and moving are both possible. The reward-video button is
     * refreshed from the view model's flag at the same time.
     */
    fun updateBoosterAlpha() {
        if (!tutorialActive) {
            val moveBackBoosterAlphaReady = getUndoCount() > 0 && viewBinding.gameView.game.canMove()
            val cleanBoosterAlphaReady = viewBinding.gameView.game.canClean() && viewBinding.gameView.game.canMove()
            viewBinding.apply {
                undoMove.alpha = if (moveBackBoosterAlphaReady) 1f else 0.6f
                doneButton.alpha = if (cleanBoosterAlphaReady) 1f else 0.6f
                updateContinueButton(viewModel.isRewardedVideoAvailable())
            }
        }
    }

    /**
     * Capped at 5, the same depth set on the game and grid in onCreate and the most boards
     * saveGameState writes.
     */
    internal fun getUndoCount(): Int {
        return Math.min(5, viewBinding.gameView.game.grid.undoList.size)
    }

    /**
     * Does nothing while finishing or when the game is not over. When continuing is allowed, the
     * dialog is added at most once, using its tag to detect an existing one.
     * commitAllowingStateLoss lets it be added even after state was saved, where a plain commit
     * would throw.
     */
    fun showContinueDialog(rewardVideoReady: Boolean) {
        if (isFinishing) return
        if (viewBinding.gameView.game.isGameOver()) {
            val isTimeMode = gameMode!!.gameMode.isTimeMode
            // Time mode never shows the continue dialog; without a ready rewarded video it goes
            // straight to the game-over screen.
            if (ConfigRepository.isGame2048ContinueGameAfterGameOverAvailable() && !isTimeMode) {
                if (!rewardVideoReady) {
                    interstitialBannerManager?.loadInterstitial()
                    interstitialBannerManager?.showInterstitial()
                }
                // Create the continue game dialog
                val existingFragment = supportFragmentManager
                    .findFragmentByTag("continue_game_dialog")
                if (existingFragment == null) {
                    supportFragmentManager.beginTransaction().add(
                        DialogContinue2048Game(), "continue_game_dialog"
                    ).commitAllowingStateLoss()
                }
            } else if (!rewardVideoReady) {
                setLoading(true)
            }
        }
    }

    /**
     * The new job is stored so the next call or onDestroy can cancel it. Cancelling during the
     * delay stops the pending removal, which is why every show call removes the shared tooltip
     * first.
     */
    fun showTooltip(string: Int, view: ImageView) {
        tooltipJob?.cancel()
        val job = Job()
        lifecycleScope.launch(job) {
            // Shown for three seconds, replacing any tooltip already shown.
            TooltipViewer.removeTooltip(viewBinding.tooltipContainer, tooltipView)
            TooltipViewer.showTooltip(viewBinding.tooltipContainer, tooltipView, string, view, false, true)
            delay(3000)
            TooltipViewer.removeTooltip(viewBinding.tooltipContainer, tooltipView)
        }
        tooltipJob = job
    }

    /**
     * Writes the whole game in one preferences edit. The grid uses the keys onResume reads, with 0
     * for empty cells. Up to five undo boards are written, each with its score under the same
     * index, and the number written is stored as undo_moves_left; the reader never reads beyond
     * it.
     */
    fun saveGameState() {
        val mode = gameMode!!.gameMode.ordinal.toString()
        prefs.edit {
            viewBinding.gameView.run {
                for (xx in game.grid.field.indices) {
                    for (yy in game.grid.field[0].indices) {
                        if (game.grid.field[xx][yy] != null) {
                            putInt("$mode $xx $yy", game.grid.field[xx][yy]!!.value)
                        } else {
                            putInt("$mode $xx $yy", 0)
                        }
                    }
                }
                game.grid.apply {
                    // Capped at 5 so that the written count matches getUndoCount, which is saved
                    // as undo_moves_left below.
                    val uStates = undoList.size.coerceAtMost(5)
                    for (i in 0 until uStates) {
                        val undoField = undoList[i]
                        for (xx in undoField.indices) {
                            for (yy in undoField[0].indices) {
                                val key = "undo$mode$i $xx $yy"
                                if (undoField[xx][yy] != null) {
                                    putInt(key, undoField[xx][yy]!!.value)
                                } else {
                                    putInt(key, 0)
                                }
                            }
                        }
                        val key = "undo score$mode$i"
                        // Expects undoScores to hold an entry at every index saved from undoList.
                        val value = game.undoScores[i]
                        putLong(key, value)
                    }
                }
                putLong(buildPrefKey("score"), game.score)
                putLong(buildPrefKey("high score temp"), game.highScoreTemp)
                putLong(buildPrefKey("undo score"), game.lastScore)
                putBoolean(buildPrefKey("can undo"), game.canUndo)
                putInt(buildPrefKey("game state"), game.gameState)
                putInt(buildPrefKey("undo game state"), game.lastGameState)
                putInt(buildPrefKey("undo_moves_left"), getUndoCount())
            }
        }
    }

    /**
     * gameMode and eventType are set before super.onCreate, since getters such as screenClassName
     * unwrap gameMode. The board view is set up next, then the tutorial, the layout for the chosen
     * booster mode, and the event observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        gameMode = GameMode(gameModeType)
        eventType = intent.getSerializableExtra(EVENT_TYPE_KEY) as EventType?
        super.onCreate(savedInstanceState)

        viewBinding.gameView.setCellsWithShadow(ConfigRepository.isGame2048CellsWithShadow())
        viewBinding.gameView.setup(gameMode, showTutorial)

        // In the tutorial, boosters and reward buttons are dimmed and the restart button is
        // disabled. Which undo control is disabled depends on the coin layout.
        if (showTutorial) {
            viewBinding.run {
                tutorialActive = true
                AnalyticsManager.analytics?.track(MonitoringAction.Game2048TutorialStarted(gameModeType.name).serialize())
                doneButton.alpha = 0.6f
                undoMove.alpha = 0.6f
                rewardVideoButton.alpha = 0.6f
                if (coinsEnabled) {
                    undoMove.isEnabled = false;
                    doneButton.isEnabled = false;
                }else{
                    moveBackButton.isEnabled = false;
                }
                restartButton.isEnabled = false
                tutorialOverlay.visibility = View.VISIBLE
                tutorialAnimation.setAnimation(R.raw.tut_2048_1)
                tutorialAnimation.playAnimation()
                // While the tutorial overlay is visible, its swipes play the tutorial steps.
                tutorialOverlay.setOnTouchListener(Main2048ActivityCoinsNativeTutorialListener(this, this@Main2048ActivityCoins, gameView))
            }
        }

        val game = viewBinding.gameView.game
        // Undo depth is 5 on both the game and the grid, matching getUndoCount and the number of
        // boards saved.
        game.undoSize = 5
        game.grid?.undoSize = 5
        // Only the SEVEN and EIGHT boards get extra top padding.
        when (gameMode!!.gameMode) {
            GameModeType.EIGHT,
            GameModeType.SEVEN -> {
                viewBinding.gameView.setPadding(0, resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m3), 0, 0)
            }
            else -> Unit
        }
        viewBinding.restartButton.background = ThemeUtil.applyTintColorListAttr(this, R.drawable.bg_game_over, R.attr.primaryColor)
        viewBinding.restartButton.setOnClickListener(this)

        baseViewBinding.buyElixirs.setOnClickListener(this)
        baseViewBinding.tutorialButton.setOnClickListener(this)
        viewBinding.undoMove.setOnClickListener(this)
        viewBinding.doneButton.setOnClickListener(this)
        viewBinding.unmarkAll.setOnClickListener(this)
        viewBinding.markedTile.setOnClickListener(this)

        updateScoreViews()
        // Status changes go to a separate listener, and every move refreshes booster alpha.
        viewBinding.gameView.game.gameStatusChangeListener = GameStatusListener(this)
        viewBinding.gameView.game.onMoveListener = { updateBoosterAlpha() }
        // The move listener keeps biggestTile as the record tile it offers a reward for.
        viewBinding.gameView.game.onMoveCompletedListener = gameListener
        viewBinding.gameView.game.scoreChangeListener = gameListener
        viewBinding.gameView.game.undoStateChangeListener = gameListener
        prefs.getBoolean("save_state", false)
        findViewById<View>(R.id.layout_score)!!.background = ThemeUtil.applyTintColorAttr(this, R.drawable.selector_button_simple_rounded, R.attr.primaryColor)
        findViewById<View>(R.id.layout_best_score)!!.background = ThemeUtil.applyTintColorAttr(this, R.drawable.selector_button_simple_rounded, R.attr.primaryColor)

        // Free layout: the move-back button and its count text are shown except in timed modes,
        // and all coin boosters are hidden. The button starts enabled only when an undo exists.
        if (!coinsEnabled) {
            viewBinding.moveBackButton.background = ThemeUtil.applyTintColorListAttr(this, R.drawable.bg_game_over, R.attr.primaryColor)
            viewBinding.moveBackButton.visibility = if (gameModeType.isTimeMode) View.GONE else View.VISIBLE
            viewBinding.moveBackButton.isEnabled = viewBinding.gameView.game.canUndo
            viewBinding.moveBackButton.setOnClickListener(this)

            viewBinding.undoMovesLeft.visibility = if (gameModeType.isTimeMode) View.GONE else View.VISIBLE

            viewBinding.undoMove.visibility = View.GONE
            viewBinding.backBoosterPrice.visibility = View.GONE
            viewBinding.doneButton.visibility = View.GONE
            viewBinding.cleanBoosterPrice.visibility = View.GONE
            viewBinding.rewardVideoButton.visibility = View.GONE
            viewBinding.rewardVideoCoins.visibility = View.GONE
        } else {
            viewBinding.undoMovesLeft.visibility = View.GONE
            viewBinding.moveBackButton.visibility = View.GONE
            viewBinding.undoMove.visibility = View.VISIBLE
            viewBinding.backBoosterPrice.visibility = View.VISIBLE
            viewBinding.doneButton.visibility = View.VISIBLE
            viewBinding.cleanBoosterPrice.visibility = View.VISIBLE
            viewBinding.backBoosterPrice.text = backBoosterCost.toString()
            viewBinding.cleanBoosterPrice.text = cleanBoosterCost.toString()
            if (ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
                viewBinding.rewardVideoCoins.visibility = if (gameMode!!.gameMode.isTimeMode) View.GONE else View.VISIBLE
                viewBinding.rewardVideoCoins.text = "${ConfigRepository.getCoinsForVideo2048()}+"
                viewBinding.rewardVideoButton.visibility = View.VISIBLE
                viewBinding.rewardVideoButton.setOnClickListener {
                    showCoinsRewardVideo(ConfigRepository.getCoinsForVideo2048())
                }
            } else {
                viewBinding.rewardVideoButton.visibility = View.GONE
                viewBinding.rewardVideoCoins.visibility = View.GONE
            }
        }
        // The view model sends the reward's effect as the event of the type stored when the video
        // was requested; a coins reward comes as coinsAwarded.
        observeEventResumeState(viewModel.continueEvent) { resetBoard() }
        observeEventResumeState(viewModel.moveBackEvent) { updateScoreViewsHelper() }
        observeEventResumeState(viewModel.availabilityEvent) { isAvailable: Boolean ->
            updateContinueButton(isAvailable)
        }
        observeEventResumeState(viewModel.rewardVideoFailedEvent) {
            Toast.makeText(this, R.string.ad_video_fail, Toast.LENGTH_LONG).show()
        }
        observeEventResumeState(viewModel.specialOfferBuyEvent) {
            updateScoreViews()
        }
        viewModel.coinsAwarded.observe(this) { _ ->
            updateScoreViews()
        }
        // The per-mode counter survives across sessions and is reset by onContinueGame.
        viewModel.rewardCounter = PrefsHelper.getInt(buildPrefKey("coins_for_reward_video_2048_counter"), 0)
    }

    /**
     * Hands each event's content over once, while this screen is resumed.
     */
    private fun <T> observeEventResumeState(liveData: LiveData<Event<T>>, function: (T) -> Unit) {
        liveData.observe(this, EventResumedObserver(this) { event: Event<T> -> event.consume()?.let(function) })
    }

    companion object {

        private const val EVENT_TYPE_KEY = "event_type"

        /**
         * Category codes passed to trackSpendVirtualCurrency when coins are spent.
         */
        private const val TYPE_UNDO_MOVE = 4
        private const val TYPE_MARK_IMPOSSIBLE_TILE = 4
        private const val TYPE_CONTINUE_GAME = 3
        private const val COINS_ANIMATION_DURATION_LONG = 750L
        private const val GAME_MODE_SIZE_KEY = "game_mode_size"
        const val COINS_FOR_BOOSTER_BACK = "coins_for_booster_back"
        const val COINS_FOR_BOOSTER_CLEAN = "coins_for_booster_clean"

        /**
         * The mode travels as its ordinal, which gameModeType turns back into the enum. The event
         * type goes as a serializable extra, and the booster prices are read lazily in the
         * activity.
         */
        fun createIntent(
            context: Context,
            gameSize: GameModeType,
            actionType: EventType?,
            coinsForBoosterBack: Int,
            coinsForBoosterClean: Int
        ): Intent {
            return Intent(context, Main2048ActivityCoins::class.java).apply {
                putExtra(GAME_MODE_SIZE_KEY, gameSize.ordinal)
                putExtra(EVENT_TYPE_KEY, actionType)
                putExtra(COINS_FOR_BOOSTER_BACK, coinsForBoosterBack)
                putExtra(COINS_FOR_BOOSTER_CLEAN, coinsForBoosterClean)
            }
        }
    }
}
