/*
 * Runs one 2048 game screen in which boosters cost coins, built around the game object held by the
 * binding's gameView: it wires the board, booster buttons, pause and back handling, rewarded
 * videos and the game-over flow. The board, scores and up to five undo snapshots are written to a
 * SharedPreferences file in onPause and onSaveInstanceState, with keys prefixed by the mode
 * ordinal. onResume reads them back unless the tutorial is running or skipNextResume is set. Taps
 * go through onClick, which spends coins via QuickBrainPlayer and switches the board between move
 * and pick touch states; showDefaultBoosters restores the move-state buttons. Rewarded-video
 * results arrive as one-shot events from Main2048CoinsViewModel and are applied only while the
 * screen is resumed, and redesignState picks which of two header layouts is shown and updated.
 */
package de.dralelia.brainstorm.gamenumbers

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.bindings.setBackgroundColorTint
import com.aldatra.utils.bindings.setBackgroundColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.peekValue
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
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsRedesignBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
import de.dralelia.brainstorm.gamenumbers.ui.DialogPause2048
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.Gameplay2048RedesignState
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.SpecialOfferManager
import de.dralelia.brainstorm.helpers.ads.observeInit
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gotoshop.DialogGoToShopApp
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.util.ext.showSpecialOfferDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class Main2048ActivityCoinsRedesign : GooglePlayServicesActivity(), View.OnClickListener,
    DisableAdPurchasesListener, IMain2048Activity {

    companion object {

        /**
         * Builds the launch intent; onCreate reads the mode and event type from these extras, and
         * the moveBackCost and cleanCost properties read the two booster prices lazily.
         */
        fun newIntent(
            context: Context,
            gameSize: GameModeType,
            type: EventType?,
            coinsForBackBooster: Int,
            coinsForCleanBooster: Int
        ) = Intent(context, Main2048ActivityCoinsRedesign::class.java).apply {
            // Each key here must match the string read back in onCreate or by the lazy cost
            // properties, or the screen silently falls back to the defaults: GameModeType.FOUR, a
            // null event type, 550 and 300.
            putExtra("game_mode_size", gameSize)
            putExtra("event_type", type)
            putExtra("coins_for_booster_back", coinsForBackBooster)
            putExtra("coins_for_booster_clean", coinsForCleanBooster)
        }
    }

    /**
     * While true, updateBoosters, updateRewardButton and the save and restore steps in onPause,
     * onSaveInstanceState and onResume are all skipped, so the tutorial board never overwrites a
     * saved game.
     */
    var tutorialRunning = false
    /**
     * Kept so animateCoins can tell whether a count-down is still running and cancel it instead of
     * starting a second one.
     */
    var coinsAnimator: ValueAnimator? = null
    /**
     * Holds the Job of the latest timed tooltip so that showTooltip, the clean booster and
     * onDestroy can cancel its pending removal.
     */
    var tooltipJob: Job? = null

    /**
     * Both lateinit fields are assigned at the start of onCreate; getPrefsKey, the overridden
     * properties and most methods read gameMode, so nothing may call them earlier.
     */
    lateinit var gameMode: GameMode
    lateinit var gameModeType: GameModeType
    var eventType: EventType? = null

    /**
     * Created at most once, inside the ironSource init callback in onResume, and released in
     * onDestroy; every use goes through a safe call because it stays null until init completes.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * The JVM name is changed because the generated setter would otherwise have the same signature
     * as the overridden setBiggestTile(Int) method below.
     */
    @set:JvmName("setBiggestTileValue")
    var biggestTile: Int = 0
    /**
     * Value shown in the goal tile; set to 128 on a new game and in onCreate, and recomputed from
     * the largest tile on restore in onResume.
     */
    var tileGoal: Int = 0

    // Set from outside to skip restoring the game on the next resume
    var skipNextResume = false

    /**
     * Scoped to the activity by viewModels(), so values such as rewardCounter, isFirstStart and
     * resumedAfterInterruption outlive a configuration change while the views do not.
     */
    val viewModel: Main2048CoinsViewModel by viewModels()

    /**
     * The private file that saveGameState writes and onResume reads; all modes share it, and keys
     * carry the mode ordinal to keep them apart.
     */
    val preferences: SharedPreferences by lazy { getSharedPreferences("2048ButtonsNew", MODE_PRIVATE) }
    /**
     * Read once per activity instance, so a tutorial that finishes during this screen does not
     * change the value used by onCreate.
     */
    val tutorialNeeded by lazy { PrefsHelper.isTutorial2048Needed() }

    val viewBinding: Activity2048GameplayCoinsRedesignBinding by viewBinding(Activity2048GameplayCoinsRedesignBinding::bind)

    /**
     * Registered in a field initializer so the launcher exists before the activity is started, as
     * registerForActivityResult requires; results go to Main2048CoinsRedesignGameListener.
     */
    val gameOverLauncher = registerForActivityResult(
        GameOverActivityResultContract(),
        Main2048CoinsRedesignGameListener(this)
    )

    private val clickListener = Main2048CoinsRedesignClickListener(this, 2)

    /**
     * Read once at construction, so every layout choice in this screen uses the same value for its
     * whole life.
     */
    val redesignState = ConfigRepository.getGameplay2048RedesignState()

    /**
     * A TextView that is never added to the layout; the same instance is passed to every
     * TooltipViewer show and remove call in this screen.
     */
    val tooltipAnchor by lazy { TextView(this) }
    /**
     * Booster prices come from the launch intent, defaulting to 550 coins for move back and 300
     * for clean; they are used both for the price labels and for the coin checks in onClick.
     */
    val moveBackCost by lazy { intent.getIntExtra("coins_for_booster_back", 550) }
    val cleanCost by lazy { intent.getIntExtra("coins_for_booster_clean", 300) }

    val adsEnabled = true
    private val screenSuffix = ""
    val layoutResId: Int = 2131558432
    val contentLayoutResId: Int = 2131558468

    /**
     * Places cornerButton so its right edge meets the grid's right end and its bottom sits a
     * margin above the score view's bottom, shifted by the grid's start Y. Worked example: with
     * gridStartY 40, score top 100 and height 60, a 48px button and a 16px margin, y = 40 + 160 -
     * 48 - 16 = 136. It is called from doOnLayout, because before layout the score view's top and
     * height are still zero.
     */
    fun updateLayoutPositions() {
        // Measuring with zero specs (unspecified) fills measuredWidth and measuredHeight, which
        // the position maths below needs even before the button has been laid out.
        viewBinding.cornerButton.measure(0, 0)
        val top: Int
        val height: Int
        if (redesignState == Gameplay2048RedesignState.REDESIGN_1) {
            top = viewBinding.tvScoreRedesign1.top
            height = viewBinding.tvScoreRedesign1.height
        } else {
            top = viewBinding.tvScoreRedesign2.top
            height = viewBinding.tvScoreRedesign2.height
        }
        val scoreBottom = height + top
        viewBinding.cornerButton.x =
            (viewBinding.gameView.gridEndX - viewBinding.cornerButton.measuredWidth).toFloat()
        viewBinding.cornerButton.y =
            viewBinding.gameView.gridStartY.toFloat() + scoreBottom - viewBinding.cornerButton.measuredHeight -
                resources.getDimensionPixelSize(com.aldatra.remoteconfig.R.dimen.m4)
        viewBinding.cornerButton.clipToOutline = true
    }

    /**
     * Shows one tooltip for three seconds. The launched coroutine runs as a child of a fresh Job
     * that is stored in tooltipJob, so the next call, the clean booster or onDestroy can cancel a
     * pending removal before it fires.
     */
    fun showTooltip(textResId: Int, anchor: ImageView, highlight: Boolean = false, animate: Boolean = true) {
        // Cancels the earlier tooltip's timer so that it cannot remove the tooltip shown below
        // partway through its three seconds.
        tooltipJob?.cancel()
        val job = Job()
        lifecycleScope.launch(job) {
            // Shown for three seconds, replacing any tooltip already shown.
            TooltipViewer.removeTooltip(viewBinding.gameplayContainer, tooltipAnchor)
            TooltipViewer.showTooltip(viewBinding.gameplayContainer, tooltipAnchor, textResId, anchor, highlight, animate)
            delay(3000)
            TooltipViewer.removeTooltip(viewBinding.gameplayContainer, tooltipAnchor)
        }
        tooltipJob = job
    }

    fun getScreenSuffix(): String = screenSuffix

    override val isBannerEnabled: Boolean get() = adsEnabled

    /**
     * Uses a non-null assertion, so the shared fullscreen settings must already be loaded before
     * this property is read.
     */
    override val interstitialFrequency: Int get() = FullScreenActivity
        .fullscreenSettings!!.gameOver2048

    /**
     * Continue after game over: when the player's coins cover the configured cost, that cost is
     * charged and undoMove restores the board to its state before the losing move. Otherwise a
     * special offer may take priority; if no offer is shown, the shop dialog opens with the full
     * continue cost, unlike the booster buttons, which pass only the shortfall.
     */
    override fun restartGame() {
        if (QuickBrainPlayer.getCoins() >= ConfigRepository.getGame2048ContinueGameAfterGameOverCost()) {
            AnalyticsHelper.trackActionClick("Game2048 continue game Have money")
            val cost = ConfigRepository.getGame2048ContinueGameAfterGameOverCost().toInt()
            QuickBrainPlayer.removeGold(cost)
            AnalyticsHelper.trackSpendVirtualCurrency(3, cost.toLong())
            undoMove()
        } else {
            // When showSpecialOfferDialog returns true the offer has taken this tap, so neither
            // the analytics event nor the shop dialog follows.
            if (viewModel.showSpecialOfferDialog(
                    viewModel.specialOfferBuyEvent,
                    SpecialOfferManager.shouldShowSpecialOffer(),
                )
            ) return

            AnalyticsHelper.trackActionClick("Game2048 continue game No money")
            val dialog = DialogGoToShopApp.newInstance(ConfigRepository.getGame2048ContinueGameAfterGameOverCost())
            dialog.show(supportFragmentManager, "DialogGoToShop")
        }
    }

    /**
     * Starts a fresh board and resets everything tied to the old game: the biggest tile, a goal of
     * 128, pick mode, the score views, and the rewarded-video counter in both the prefs and the
     * view model.
     */
    override fun onContinueGame() {
        viewBinding.gameView.game.newGame(false)
        val event = MonitoringAction.Game2048Started(gameMode.mode.name).serialize()
        AnalyticsManager.analytics?.track(event)
        biggestTile = 0
        tileGoal = 128
        updateTileGoal()
        showDefaultBoosters()
        updateScores()
        // The counter's key goes through getPrefsKey, so only the current mode's counter is reset;
        // onCreate reads it back from the same key.
        PrefsHelper.putInt(0, getPrefsKey("coins_for_reward_video_2048_counter"))
        viewModel.rewardCounter = 0
    }

    override val leaderboardResId: Int get() = AppHelper.getLeaderboardId(gameMode.mode)

    override val score: Long get() = GameMode.getHighScore(gameMode.mode)

    override val isHomeUpEnabled get() = true

    /**
     * A remote config flag chooses between two string resources for the continue text.
     */
    fun getContinueGameText(): String {
        val string = if (ConfigRepository.useAlternativeContinueText()) {
            getString(2132017234)
        } else {
            getString(2132017233)
        }
        return string
    }

    fun getGameOverPlacement(): String = getString(2132017848)

    // Continues the game from the state before the last move
    fun undoMove() {
        // restoreLastState runs first, and then gameState is copied from lastGameState, so the
        // state flag matches the restored board; redrawing and updateState follow so the view and
        // the game-over checks see the restored grid.
        viewBinding.gameView.game.restoreLastState()
        val game = viewBinding.gameView.game
        game.gameState = viewBinding.gameView.game.lastGameState
        val mainView = game.mainView
        mainView.invalidate()
        mainView.refreshLastTime = true
        viewBinding.gameView.game.updateState()
        updateScores()
    }

    /**
     * Takes the largest value in each row, skipping empty cells, then the largest of those; an
     * empty board gives 0.
     */
    fun findBiggestTile(): Int {
        val field = viewBinding.gameView.game.grid.field
        val values = ArrayList<Int>()
        for (row in field) {
            val tile = row.filterNotNull().maxByOrNull { it.value }
            val value = tile?.value
            if (value != null) {
                values.add(value)
            }
        }
        return values.maxOrNull() ?: 0
    }

    /**
     * Charges the given coins, writes the real coin total into the coin view without animation,
     * then undoes one move through applyMoveBack.
     */
    override fun setBiggestTile(coins: Int) {
        QuickBrainPlayer.removeGold(coins)
        coinsTextView.text = String.format("%s", QuickBrainPlayer.getCoins())
        applyMoveBack()
    }

    /**
     * Prefixes a key with the mode's ordinal, so each board size keeps separate values; for
     * ordinal 2, "score" becomes "2 score".
     */
    fun getPrefsKey(key: String): String = "${gameMode.mode.ordinal} $key"

    /**
     * REDESIGN_1 uses its own coin view; every other state, not only REDESIGN_2, uses the second
     * layout's view, and scoreTextView follows the same rule.
     */
    val coinsTextView: TextView
        get() = when (redesignState) {
            Gameplay2048RedesignState.REDESIGN_1 -> viewBinding.tvDiamondsRedesign1
            else -> viewBinding.tvDiamondsRedesign2
        }

    val scoreTextView: TextView
        get() = when (redesignState) {
            Gameplay2048RedesignState.REDESIGN_1 -> viewBinding.tvScoreRedesign1
            else -> viewBinding.tvScoreRedesign2
        }

    /**
     * Returns the board to move mode and rebuilds the button set for it: confirm and cancel are
     * hidden, and the header and pause button that the clean booster hid in REDESIGN_2 come back.
     * The clean booster's own visibility is not changed here.
     */
    fun showDefaultBoosters() {
        val game = viewBinding.gameView.game
        val mainView = game.mainView
        mainView.setTouchState(MainView.TouchState.MOVE)
        mainView.invalidate()
        // The pick tooltip shown with the clean booster goes with pick mode.
        TooltipViewer.removeTooltip(viewBinding.gameplayContainer, tooltipAnchor)
        // Move back and the reward button appear only outside time modes; the reward button also
        // needs the remote flag to be on.
        viewBinding.boosterBack.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        viewBinding.boosterBackPrice.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        if (ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.rewardVideoButton.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
            viewBinding.rewardVideoCoins.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        } else {
            viewBinding.rewardVideoButton.visibility = View.GONE
            viewBinding.rewardVideoCoins.visibility = View.GONE
        }
        if (redesignState == Gameplay2048RedesignState.REDESIGN_2) {
            viewBinding.pauseButtonRedesign2.visibility = View.VISIBLE
            viewBinding.headerRedesign2.visibility = View.VISIBLE
        }
        viewBinding.confirmCleanButton.visibility = View.GONE
        viewBinding.cancelCleanButton.visibility = View.GONE
    }

    override val specialOfferProduct: ProductDetails? get() = viewModel.specialOfferBuyEvent.value.peekValue()

    /**
     * Undoes one move through the game. If the state before the undo was 2 or 3, gameState is set
     * to 2 and a redraw is forced. In time modes the timer is then restarted.
     */
    fun applyMoveBack() {
        // Read before moveBack() so the check below sees the state from before the undo.
        val state = viewBinding.gameView.game.gameState
        viewBinding.gameView.game.moveBack()
        if (state == 2 || state == 3) {
            val game = viewBinding.gameView.game
            game.gameState = 2
            val mainView = game.mainView
            mainView.invalidate()
            mainView.refreshLastTime = true
        }
        if (gameMode.mode.isTimeMode()) {
            viewBinding.gameView.game.startTimer()
        }
    }

    /**
     * The isDestroyed guard stops a late callback from restarting the timer on a screen that is
     * already gone.
     */
    fun resumeTimer() {
        if (!isDestroyed) {
            if (gameMode.mode.isTimeMode()) {
                viewBinding.gameView.game.startTimer()
            }
        }
    }

    fun getProductsLiveData() = viewModel.productDetails

    /**
     * Writes the board under "<ordinal> x y" and each of at most five undo snapshots under
     * "undo<ordinal><index> x y", so mode 0, snapshot 2, cell (1,3) becomes "undo02 1 3". Scalars
     * go through getPrefsKey. onResume reads the same key formats and must stay in step with any
     * change here.
     */
    fun saveGameState() {
        val modeKey = gameMode.mode.ordinal.toString()
        val editor = preferences.edit()
        val field = viewBinding.gameView.game.grid.field
        for (x in field.indices) {
            for (y in 0 until field[0].size) {
                // Empty cells are written as 0 rather than left out, because onResume treats 0 as
                // empty and -1 (a missing key) as "keep the current cell".
                if (field[x][y] != null) {
                    editor.putInt("$modeKey $x $y", field[x][y]!!.value)
                } else {
                    editor.putInt("$modeKey $x $y", 0)
                }
            }
        }
        // The cap of 5 matches the undoSize that onCreate sets and the default that onResume uses
        // for "undo_moves_left".
        val undoCount = minOf(5, viewBinding.gameView.game.grid.undoList.size)
        for (index in 0 until undoCount) {
            val undoField = viewBinding.gameView.game.grid.undoList[index]
            for (x in undoField.indices) {
                for (y in 0 until undoField[0].size) {
                    val key = "undo$modeKey$index $x $y"
                    val tile = undoField[x][y]
                    if (tile != null) {
                        editor.putInt(key, tile.value)
                    } else {
                        editor.putInt(key, 0)
                    }
                }
            }
            val scoreKey = "undo score$modeKey$index"
            // Expects undoScores to hold an entry at each index of the saved snapshots; a shorter
            // list would throw here.
            editor.putLong(scoreKey, viewBinding.gameView.game.undoScores[index])
        }
        editor.putLong(getPrefsKey("score"), viewBinding.gameView.game.score)
        editor.putLong(getPrefsKey("high score temp"), viewBinding.gameView.game.highScore)
        editor.putLong(getPrefsKey("undo score"), viewBinding.gameView.game.lastScore)
        editor.putBoolean(getPrefsKey("can undo"), viewBinding.gameView.game.canUndo)
        editor.putInt(getPrefsKey("game state"), viewBinding.gameView.game.gameState)
        editor.putInt(getPrefsKey("undo game state"), viewBinding.gameView.game.lastGameState)
        editor.putInt(
            getPrefsKey("undo_moves_left"),
            minOf(5, viewBinding.gameView.game.grid.undoList.size)
        )
        // apply() commits to memory at once and writes to disk in the background, so the values
        // are visible to onResume without blocking onPause.
        editor.apply()
    }

    /**
     * Acts only once the game is over. When continuing is allowed and the mode is not timed, the
     * continue dialog is added. Otherwise the game-over screen is launched through setLoading, but
     * only for a fresh game over; on resume nothing happens in that case.
     */
    fun showContinueDialog(afterResume: Boolean) {
        if (isFinishing) {
            return
        }
        if (viewBinding.gameView.game.isGameOver()) {
            val timeMode = gameMode.mode.isTimeMode()
            if (ConfigRepository.isGame2048ContinueGameAfterGameOverAvailable() && !timeMode) {
                // The interstitial is shown only when the game ends during play, not when onResume
                // finds an ended game again, so one game over does not show two ads.
                if (!afterResume) {
                    setInterstitialPlacementName(getGameOverPlacement())
                    interstitialBannerManager?.showInterstitial()
                }
                // The tag lookup keeps onResume from stacking a second continue dialog on one that
                // is still open; commitAllowingStateLoss lets the add go through even after state
                // has been saved.
                if (supportFragmentManager.findFragmentByTag("continue_game_dialog") == null) {
                    supportFragmentManager.beginTransaction()
                        .add(DialogContinue2048Game(), "continue_game_dialog")
                        .commitAllowingStateLoss()
                }
            } else if (!afterResume) {
                // Passing true asks the game-over screen to show an interstitial, because this
                // path skipped the one shown above.
                setLoading(true)
            }
        }
    }

    override fun isRewardVideoAvailable(): Boolean = viewModel.isRewardedVideoAvailable()

    override fun getContainerId(): Int = FullScreenActivity.bannerSettings!!.gamePlay2048

    override val disableAdProduct: ProductDetails? get() = null

    /**
     * Stops the countdown by removing the game's pending timerRunnable from its handler; outside
     * time modes it does nothing.
     */
    fun pauseTimer() {
        if (gameMode.mode.isTimeMode()) {
            val game = viewBinding.gameView.game
            game.handler.removeCallbacks(game.timerRunnable)
        }
    }

    /**
     * The pending type is stored in the view model before the video starts, so the reward callback
     * (the view model is the manager's statusCallback) knows which effect event to send. Any type
     * other than MOVE_BACK and CONTINUE is stored without showing a video.
     */
    override fun showRewardVideo(rewardVideo: RewardVideoType) {
        viewModel.pendingRewardType = rewardVideo
        when (viewModel.pendingRewardType) {
            RewardVideoType.MOVE_BACK -> rewardedVideoManager?.show(getString(2132018690))
            RewardVideoType.CONTINUE -> rewardedVideoManager?.show(getString(2132018686))
            else -> {}
        }
    }

    /**
     * Skipped while the tutorial runs or when rewarded coins are disabled by remote config. The
     * button stays clickable whenever a video is available, but it is drawn dimmed unless the
     * board can also still move.
     */
    fun updateRewardButton(enabled: Boolean) {
        if (!tutorialRunning && ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.rewardVideoButton.alpha =
                if (enabled && viewBinding.gameView.game.canMove()) 1.0f else 0.6f
            viewBinding.rewardVideoButton.isEnabled = enabled
            viewBinding.rewardVideoButton.setOnClickListener(Main2048CoinsRedesignClickListener(this, 0))
        }
    }

    fun shouldShowSale(): Boolean = false

    /**
     * Only changes alpha: move back looks active when an undo snapshot exists and the board can
     * still move, and clean looks active when canClean() and canMove() both hold. The buttons stay
     * clickable either way, and onClick repeats the checks.
     */
    fun updateBoosters() {
        if (!tutorialRunning) {
            val canMoveBack = minOf(5, viewBinding.gameView.game.grid.undoList.size) > 0 &&
                viewBinding.gameView.game.canMove()
            viewBinding.boosterBack.alpha = if (canMoveBack) 1.0f else 0.6f
            val canClean = viewBinding.gameView.game.canClean() &&
                viewBinding.gameView.game.canMove()
            viewBinding.boosterClean.alpha = if (canClean) 1.0f else 0.6f
            updateRewardButton(viewModel.isRewardedVideoAvailable())
        }
    }

    /**
     * Only the disable-ads sale id starts a purchase; every other id is ignored.
     */
    override fun purchaseProduct(productId: String) {
        if (productId == "sale_disable_ad") {
            viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }

    /**
     * The goal badge takes the same colour the game view uses for a tile of that value.
     */
    fun updateTileGoal() {
        viewBinding.goalTileText.text = tileGoal.toString()
        setBackgroundColorTint(viewBinding.goalTileBackground, viewBinding.gameView.getTileColor(tileGoal))
    }

    fun updateScores() {
        val highScoreText = when (redesignState) {
            Gameplay2048RedesignState.REDESIGN_1 -> viewBinding.tvHighScoreRedesign1
            else -> viewBinding.tvHighScoreRedesign2
        }
        highScoreText.text = String.format("%s", viewBinding.gameView.game.highScore)
        scoreTextView.text = String.format("%s", viewBinding.gameView.game.score)
        coinsTextView.text = String.format("%s", QuickBrainPlayer.getCoins())
    }

    /**
     * Counts the coin view down by amount over 750 ms, starting from the number it currently
     * shows. Example: showing 1000 with amount 550 animates to 450. If an animation is still
     * running it is cancelled and the real balance is written at once, so two quick purchases end
     * on the correct total.
     */
    fun animateCoins(amount: Int) {
        try {
            val animator = coinsAnimator
            if (animator != null && animator.isRunning) {
                coinsAnimator!!.cancel()
                coinsTextView.text = String.format("%s", QuickBrainPlayer.getCoins())
            } else {
                // Parses the displayed text; if it is not a plain integer the catch below writes
                // the real balance instead of animating.
                val current = coinsTextView.text.toString().toInt()
                coinsAnimator = AnimationHelper.animateNumberText(coinsTextView, current, current - amount, "%s", "", 750L)
            }
        } catch (e: Throwable) {
            coinsTextView.text = String.format("%s", QuickBrainPlayer.getCoins())
        }
    }

    /**
     * Handles the buttons registered with this listener in onCreate. Coins are checked before any
     * charge, and a shortfall opens the shop with the missing amount.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Move back booster: needs a board that can still move and is not in pick mode. With
            // an undo available and enough coins it undoes and charges. With too few coins it
            // opens the shop, and with no undo it shows a tooltip.
            2131362043 -> {
                if (viewBinding.gameView.game.canMove() && !viewBinding.gameView.game.isPickMode()) {
                    if (viewBinding.gameView.game.canUndo) {
                        if (QuickBrainPlayer.getCoins() >= moveBackCost) {
                            val event = MonitoringEvent.BoosterUsed(BoosterViewType.Back).serialize()
                            AnalyticsManager.analytics?.track(event)
                            applyMoveBack()
                            // Coins are removed after the undo and before animateCoins, because
                            // animateCoins falls back to the already-reduced balance when it
                            // cancels a running animation.
                            QuickBrainPlayer.removeGold(moveBackCost)
                            animateCoins(moveBackCost)
                            AnalyticsHelper.trackSpendVirtualCurrency(4, moveBackCost.toLong())
                            updateBoosters()
                        } else {
                            // The shop gets only the shortfall; for example, cost 550 with 400
                            // coins passes 150.
                            DialogGoToShopApp.newInstance(moveBackCost.toLong() - QuickBrainPlayer.getCoins())
                                .show(supportFragmentManager, "DialogGoToShop")
                        }
                    } else {
                        showTooltip(2132018070, viewBinding.boosterBack)
                    }
                }
            }
            // Clean booster: both boosters are disabled at once and enabled again after 800 ms, so
            // quick repeated taps cannot toggle pick mode twice. Entering pick mode costs nothing;
            // cleanCost is charged only when a tile is confirmed.
            2131362045 -> {
                if (!isFinishing) {
                    viewBinding.boosterBack.isEnabled = false
                    viewBinding.boosterClean.isEnabled = false
                }
                if (viewBinding.gameView.game.canMove()) {
                    if (viewBinding.gameView.game.canClean()) {
                        // A second tap while already picking leaves pick mode without charging
                        // anything.
                        if (viewBinding.gameView.game.isPickMode()) {
                            showDefaultBoosters()
                        } else if (QuickBrainPlayer.getCoins() >= cleanCost) {
                            // This tooltip is shown without a removal timer, so it stays until
                            // showDefaultBoosters removes it on leaving pick mode.
                            tooltipJob?.cancel()
                            TooltipViewer.removeTooltip(viewBinding.gameplayContainer, tooltipAnchor)
                            TooltipViewer.showTooltip(viewBinding.gameplayContainer, tooltipAnchor, R.string.tutor_clean_tip, viewBinding.boosterClean, false, true)
                            val game = viewBinding.gameView.game
                            val mainView = game.mainView
                            // The PICK touch state makes board taps select a tile instead of
                            // swiping; the move-state buttons are hidden, and confirm and cancel
                            // are shown.
                            mainView.setTouchState(MainView.TouchState.PICK)
                            mainView.invalidate()
                            viewBinding.boosterBack.visibility = View.GONE
                            viewBinding.boosterBackPrice.visibility = View.GONE
                            viewBinding.rewardVideoButton.visibility = View.GONE
                            viewBinding.rewardVideoCoins.visibility = View.GONE
                            if (redesignState == Gameplay2048RedesignState.REDESIGN_2) {
                                viewBinding.pauseButtonRedesign2.visibility = View.GONE
                                viewBinding.headerRedesign2.visibility = View.GONE
                            }
                            viewBinding.confirmCleanButton.visibility = View.VISIBLE
                            viewBinding.cancelCleanButton.visibility = View.VISIBLE
                        } else {
                            DialogGoToShopApp.newInstance(cleanCost.toLong() - QuickBrainPlayer.getCoins())
                                .show(supportFragmentManager, "DialogGoToShop")
                        }
                    } else {
                        showTooltip(2132018067, viewBinding.boosterClean)
                    }
                }
                // Re-enable the boosters after a short delay
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the re-enable is dropped if the activity is
                    // destroyed first; the isFinishing check also covers a screen that is closing.
                    delay(800L)
                    if (!isFinishing) {
                        viewBinding.boosterBack.isEnabled = true
                        viewBinding.boosterClean.isEnabled = true
                    }
                }
            }
            // Either id stops the countdown directly by removing the timer callback, then shows
            // the pause dialog.
            2131362047, 2131362342 -> {
                val game = viewBinding.gameView.game
                game.handler.removeCallbacks(game.timerRunnable)
                DialogPause2048().show(supportFragmentManager, "DialogPause")
            }
            // Cancel in pick mode: clears the pick point and the selected tile, redraws, and
            // returns to move mode without charging.
            2131362050 -> {
                val mainView = viewBinding.gameView.game.mainView
                mainView.pickX = 0.0f
                mainView.pickY = 0.0f
                mainView.game.selectedTile = null
                mainView.invalidate()
                showDefaultBoosters()
            }
            // Confirm: in pick mode with a selected tile, the tile is removed, the game state
            // refreshed and cleanCost charged. With nothing selected the screen stays in pick
            // mode, and outside pick mode it only resets the buttons.
            2131362054 -> {
                if (viewBinding.gameView.game.isPickMode()) {
                    val tile = viewBinding.gameView.game.selectedTile
                    if (tile != null) {
                        val event = MonitoringEvent.BoosterUsed(BoosterViewType.Clean).serialize()
                        AnalyticsManager.analytics?.track(event)
                        viewBinding.gameView.game.removeTile(tile)
                        viewBinding.gameView.game.updateState()
                        QuickBrainPlayer.removeGold(cleanCost)
                        animateCoins(cleanCost)
                        AnalyticsHelper.trackSpendVirtualCurrency(4, cleanCost.toLong())
                        updateBoosters()
                        showDefaultBoosters()
                    }
                } else {
                    showDefaultBoosters()
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the launch extras, sets up the game view and its listeners, chooses a header layout by
     * redesignState and shows the booster prices. Saved board state is not applied here; onResume
     * does that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // API 33 and later use the typed getSerializable; older versions use the deprecated
        // untyped call with a cast. Without extras the mode falls back to GameModeType.FOUR.
        val type: GameModeType = if (extras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("game_mode_size", GameModeType::class.java) as GameModeType
            } else {
                extras.getSerializable("game_mode_size") as GameModeType
            }
        } else {
            GameModeType.FOUR
        }
        gameModeType = type
        gameMode = GameMode(gameModeType)
        // The event type is optional; on older APIs the safe cast turns a missing or mismatched
        // extra into null.
        eventType = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("event_type", EventType::class.java)
        } else {
            intent.getSerializableExtra("event_type") as? EventType
        }
        // gameMode, gameModeType and eventType are already set here, so they are available to
        // anything super.onCreate reaches through the overridden properties.
        super.onCreate(savedInstanceState)
        // Back never leaves directly: it stops the timer and opens the pause dialog, the same as
        // the pause buttons.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val game = viewBinding.gameView.game
                game.handler.removeCallbacks(game.timerRunnable)
                DialogPause2048().show(supportFragmentManager, "DialogPause")
            }
        })
        viewBinding.gameView.setCellsWithShadow(ConfigRepository.isGame2048CellsWithShadow())
        viewBinding.gameView.setup(gameMode, tutorialNeeded)
        if (tutorialNeeded) {
            startNativeTutorial()
        }
        val game = viewBinding.gameView.game
        // Both the game and its grid keep five undo steps, the same limit that saveGameState and
        // onResume use.
        game.undoSize = 5
        game.grid?.undoSize = 5
        val modeType = gameMode.mode
        // Only the seven and eight board sizes get the extra top padding.
        if (modeType == GameModeType.EIGHT || modeType == GameModeType.SEVEN) {
            val dimensionPixelOffset = resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m3)
            viewBinding.gameView.setPadding(0, dimensionPixelOffset, 0, 0)
        }
        // The two back buttons go to the separate click listener built with 2, while the booster,
        // confirm, cancel and pause buttons go to onClick in this class.
        viewBinding.backButtonRedesign1.setOnClickListener(clickListener)
        viewBinding.backButtonRedesign2.setOnClickListener(clickListener)
        viewBinding.boosterBack.setOnClickListener(this)
        viewBinding.boosterClean.setOnClickListener(this)
        viewBinding.confirmCleanButton.setOnClickListener(this)
        viewBinding.cancelCleanButton.setOnClickListener(this)
        viewBinding.pauseButtonRedesign1.setOnClickListener(this)
        viewBinding.pauseButtonRedesign2.setOnClickListener(this)
        updateScores()
        val gameListener = Main2048CoinsRedesignGameListener(this)
        // One listener object gets both score changes and finished moves.
        game.scoreChangeListener = gameListener
        game.onMoveCompletedListener = gameListener
        // Game over during play calls showContinueDialog with false, the path that may show an
        // interstitial and launch the game-over screen.
        viewBinding.gameView.game.onGameOverListener = { showContinueDialog(false) }
        preferences.getBoolean("save_state", false)
        // Price labels show the lazy costs read from the intent, and every booster is hidden in
        // time modes.
        viewBinding.boosterBackPrice.text = moveBackCost.toString()
        viewBinding.boosterCleanPrice.text = cleanCost.toString()
        viewBinding.boosterBackPrice.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        viewBinding.boosterBack.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        viewBinding.boosterClean.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        viewBinding.boosterCleanPrice.visibility = if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        if (ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.rewardVideoButton.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
            viewBinding.rewardVideoCoins.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
        } else {
            viewBinding.rewardVideoButton.visibility = View.GONE
            viewBinding.rewardVideoCoins.visibility = View.GONE
        }
        observeEventResumeState(viewModel.specialOfferBuyEvent) { updateBoosters() }
        viewModel.rewardedVideoAvailable.observe(this) { available -> updateRewardButton(available) }
        val binding = viewBinding
        // REDESIGN_1 shows the first header set and hides the second; every other state does the
        // opposite. The ConstraintSet then pins the game view's top to the bottom of whichever
        // score view is visible.
        when (redesignState) {
            Gameplay2048RedesignState.REDESIGN_1 -> {
                binding.pauseButtonRedesign1.visibility = View.VISIBLE
                binding.backButtonRedesign1.visibility = View.VISIBLE
                binding.tvHighScoreRedesign1.visibility = View.VISIBLE
                binding.tvScoreRedesign1.visibility = View.VISIBLE
                binding.tvHighScoreRedesign2.visibility = View.GONE
                binding.backButtonRedesign2.visibility = View.GONE
                binding.tvScoreRedesign2.visibility = View.GONE
                binding.pauseButtonRedesign2.visibility = View.GONE
                binding.headerRedesign2.visibility = View.GONE
                // The ConstraintSet starts as a copy of the container's current constraints, so
                // only the game view's top link changes.
                val set = ConstraintSet()
                set.clone(viewBinding.gameplayContainer)
                set.connect(
                    viewBinding.gameView.id,
                    ConstraintSet.TOP,
                    viewBinding.tvScoreRedesign1.id,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(viewBinding.rootView)
                binding.backButtonRedesign1.setBackgroundColorRes(2131165448, 2131099959)
            }
            else -> {
                binding.pauseButtonRedesign1.visibility = View.GONE
                binding.backButtonRedesign1.visibility = View.GONE
                binding.tvHighScoreRedesign1.visibility = View.GONE
                binding.tvScoreRedesign1.visibility = View.GONE
                binding.tvHighScoreRedesign2.visibility = View.VISIBLE
                binding.backButtonRedesign2.visibility = View.VISIBLE
                binding.tvScoreRedesign2.visibility = View.VISIBLE
                binding.pauseButtonRedesign2.visibility = View.VISIBLE
                binding.headerRedesign2.visibility = View.VISIBLE
                val set = ConstraintSet()
                set.clone(viewBinding.gameplayContainer)
                set.connect(
                    viewBinding.gameView.id,
                    ConstraintSet.TOP,
                    viewBinding.tvScoreRedesign2.id,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(viewBinding.rootView)
                binding.tvHighScoreRedesign2.setBackgroundColorRes(2131165448, 2131099959)
                binding.tvHighScoreRedesign2.clipToOutline = true
                binding.backButtonRedesign2.setBackgroundColorRes(2131165448, 2131099959)
            }
        }
        if (ConfigRepository.isGame2048AdRewardedCoinsGameplayEnabled()) {
            viewBinding.rewardVideoButton.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
            viewBinding.rewardVideoCoins.visibility =
                if (!gameMode.mode.isTimeMode()) View.VISIBLE else View.GONE
            // The label shows the configured number of coins a rewarded video grants, prefixed
            // with a plus sign.
            viewBinding.rewardVideoCoins.text = "+${ConfigRepository.getCoinsForVideo2048()}"
        } else {
            viewBinding.rewardVideoButton.visibility = View.GONE
            viewBinding.rewardVideoCoins.visibility = View.GONE
        }
        // Deferred until the game view has been laid out, because updateLayoutPositions reads grid
        // coordinates and the score view's position.
        viewBinding.gameView.doOnLayout { updateLayoutPositions() }
        viewBinding.cornerButton.setBackgroundColorRes(2131165448, 2131099959)
        viewBinding.cornerButton.visibility = View.VISIBLE
        viewBinding.cornerButton.setOnClickListener(Main2048CoinsRedesignClickListener(this, 1))
        // Starts at 128; onResume recomputes the goal from the restored board.
        tileGoal = 128
        updateTileGoal()
        initRewardObservers()
        // Restores this mode's rewarded-video counter, the one onContinueGame resets to zero.
        viewModel.rewardCounter = PrefsHelper.getInt(getPrefsKey("coins_for_reward_video_2048_counter"), 0)
    }

    /**
     * Starts the first-run tutorial: it sets tutorialRunning, dims and disables the boosters,
     * shows the overlay with its animation, and hands the overlay's touches to
     * NativeTutorialListener.
     */
    private fun startNativeTutorial() {
        with(viewBinding) {
            // Set before anything else so that saving, restoring and booster updates skip the
            // tutorial board from here on.
            tutorialRunning = true
            val event = MonitoringAction.Game2048TutorialStarted(gameModeType.name).serialize()
            AnalyticsManager.analytics?.track(event)
            boosterBack.isEnabled = false
            boosterClean.isEnabled = false
            boosterClean.alpha = 0.6f
            boosterBack.alpha = 0.6f
            rewardVideoButton.alpha = 0.6f
            pauseButtonRedesign2.alpha = 0.6f
            tutorialOverlay.visibility = View.VISIBLE
            tutorialAnimation.setAnimation(2131951629)
            tutorialAnimation.playAnimation()
            // The overlay's swipes play the tutorial steps.
            tutorialOverlay.setOnTouchListener(NativeTutorialListener(this, this@Main2048ActivityCoinsRedesign, gameView))
        }
    }

    /**
     * Connects the view model's one-shot reward events to their effects on the board, the score
     * views and the timer.
     */
    private fun initRewardObservers() {
        // The view model sends the reward's effect as the event of the type stored when the video
        // was requested.
        observeEventResumeState(viewModel.moveBackEvent) { applyMoveBack() }
        observeEventResumeState(viewModel.continueEvent) { undoMove() }
        observeEventResumeState(viewModel.rewardVideoShownEvent) { updateScores() }
        // A failed video stops the timer, only in time modes; after a shown one onResume restarts
        // it.
        observeEventResumeState(viewModel.rewardVideoFailedEvent) { pauseTimer() }
    }

    /**
     * Hands each event's content over once, while this screen is resumed.
     */
    private fun <T> observeEventResumeState(liveData: LiveData<Event<T>>, function: (T) -> Unit) {
        // The observer passes an event's content on only when consume() returns a value, so an
        // event already handled is not applied again; EventResumedObserver ties delivery to the
        // resumed state.
        liveData.observe(this, EventResumedObserver(this) { event: Event<T> -> event.consume()?.let(function) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tooltip coroutine runs under its own Job rather than the lifecycle's, so it is
        // cancelled here explicitly; the timer callback is also removed so it cannot fire on a
        // dead view.
        tooltipJob?.cancel()
        rewardedVideoManager?.release()
        val game = viewBinding.gameView.game
        game.handler.removeCallbacks(game.timerRunnable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!viewBinding.gameView.game.isPickMode()) {
            // Outside pick mode, the D-pad moves the board with the direction codes shown and the
            // key counts as handled, and Menu is swallowed. Other keys, and every key in pick
            // mode, go to the default handler.
            when (keyCode) {
                KeyEvent.KEYCODE_MENU -> return true
                KeyEvent.KEYCODE_DPAD_UP -> viewBinding.gameView.game.move(0, false)
                KeyEvent.KEYCODE_DPAD_DOWN -> viewBinding.gameView.game.move(2, false)
                KeyEvent.KEYCODE_DPAD_LEFT -> viewBinding.gameView.game.move(3, false)
                KeyEvent.KEYCODE_DPAD_RIGHT -> viewBinding.gameView.game.move(1, false)
                else -> return super.onKeyDown(keyCode, event)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause()")
        if (!tutorialRunning) {
            val game = viewBinding.gameView.game
            // Copies the game's highScore into gameType's elapsedTime when gameType is not null,
            // then saves the board; both steps are skipped during the tutorial.
            game.gameType?.elapsedTime = game.highScore
            saveGameState()
        }
        // Runs even during the tutorial, so a timed mode never counts down while the screen is not
        // in front.
        pauseTimer()
    }

    /**
     * Creates the rewarded video manager once ironSource is ready, then restores this mode's saved
     * game, refreshes the goal tile and decides whether to show the continue dialog or restart the
     * timer. Setting skipNextResume skips all of that once; the first-start flag and the booster
     * refresh still run.
     */
    override fun onResume() {
        super.onResume()
        val manager = ironSourceInitManager
        // The manager is built only if none exists, so repeated resumes do not create and load
        // extra managers.
        manager.observeInit(this) {
            if (rewardedVideoManager == null) {
                rewardedVideoManager = IronSourceRewardedVideoManager(
                    this,
                    getString(2132017186),
                    AnalyticsManager.analytics
                ).apply {
                    statusCallback = viewModel
                    loadAd()
                }
            }
        }
        // The flag is consumed here, so only one resume is skipped.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            if (!tutorialRunning) {
                val modeKey = gameMode.mode.ordinal.toString()
                // A forced new game replaces the restore, and the flag is cleared right away so
                // the next resume restores normally.
                if (preferences.getBoolean(getPrefsKey("force_new_game_2048"), false)) {
                    onContinueGame()
                    val editor = preferences.edit()
                    editor.putBoolean(getPrefsKey("force_new_game_2048"), false)
                    editor.apply()
                } else {
                    val mainGame = viewBinding.gameView.game
                    mainGame.animationGrid.cancelAnimations()
                    val field = mainGame.grid.field
                    for (x in field.indices) {
                        for (y in 0 until field[0].size) {
                            // A missing key reads as -1 and leaves the current cell as it is; 0
                            // empties the cell and any positive value becomes a new Tile.
                            val value = preferences.getInt("$modeKey $x $y", -1)
                            if (value > 0) {
                                field[x][y] = Tile(x, y, value)
                            } else if (value == 0) {
                                field[x][y] = null
                            }
                        }
                    }
                    // Each saved value falls back to the game's current value, so a mode that was
                    // never saved keeps its fresh state.
                    mainGame.score = preferences.getLong(getPrefsKey("score"), mainGame.score)
                    mainGame.highScore = preferences.getLong(getPrefsKey("high score temp"), mainGame.highScore)
                    mainGame.lastScore = preferences.getLong(getPrefsKey("undo score"), mainGame.lastScore)
                    mainGame.canUndo = preferences.getBoolean(getPrefsKey("can undo"), mainGame.canUndo)
                    mainGame.gameState = preferences.getInt(getPrefsKey("game state"), mainGame.gameState)
                    mainGame.lastGameState =
                        preferences.getInt(getPrefsKey("undo game state"), mainGame.lastGameState)
                    // Undo history is rebuilt only when undo is allowed; both lists are cleared
                    // first so snapshots from this session are not mixed with saved ones.
                    if (mainGame.canUndo) {
                        mainGame.grid.undoList.clear()
                        mainGame.undoScores.clear()
                        // Defaults to 5 when no count was saved; missing snapshots are then caught
                        // by the completeness check below.
                        val undoMovesLeft = preferences.getInt(getPrefsKey("undo_moves_left"), 5)
                        for (index in 0 until undoMovesLeft) {
                            val undoField = Array(field.size) { arrayOfNulls<Tile>(field[0].size) }
                            var complete = true
                            for (x in field.indices) {
                                for (y in 0 until field[0].size) {
                                    // A cell missing from the file marks the whole snapshot as
                                    // incomplete.
                                    val value = preferences.getInt("undo$modeKey$index $x $y", -1)
                                    if (value > 0) {
                                        undoField[x][y] = Tile(x, y, value)
                                    } else if (value == 0) {
                                        undoField[x][y] = null
                                    } else {
                                        complete = false
                                    }
                                }
                            }
                            // Only complete snapshots are added, while a score is added whenever
                            // its key exists.
                            if (complete) {
                                mainGame.grid.undoList.add(undoField)
                            }
                            val scoreKey = "undo score$modeKey$index"
                            if (preferences.contains(scoreKey)) {
                                mainGame.undoScores.add(preferences.getLong(scoreKey, 0L))
                            }
                        }
                    }
                    updateScores()
                    viewBinding.gameView.game.updateState()
                    val biggest = findBiggestTile()
                    biggestTile = biggest
                    // The goal is double the largest tile, with 128 as the floor: a largest tile
                    // of 256 gives 512, and 64 gives 128.
                    tileGoal = if (biggest >= 128) biggest * 2 else 128
                    updateTileGoal()
                }
            }
            // On an ordinary resume an ended game gets its continue dialog back, without a second
            // interstitial. After an interruption the timer follows the pause dialog: it stays
            // stopped while the dialog is showing and restarts otherwise.
            if (!viewModel.resumedAfterInterruption) {
                showContinueDialog(true)
            } else {
                val fragment = supportFragmentManager.findFragmentByTag("DialogPause") as DialogPause2048?
                if (fragment != null && fragment.isAdded) {
                    pauseTimer()
                } else {
                    resumeTimer()
                }
            }
            viewModel.resumedAfterInterruption = false
            // The start event is sent only on the first resume of a board with a score of zero;
            // isFirstStart is cleared just below.
            if (viewBinding.gameView.game.score == 0L && viewModel.isFirstStart) {
                val event = MonitoringAction.Game2048Started(gameMode.mode.name).serialize()
                AnalyticsManager.analytics?.track(event)
            }
        }
        // Cleared even when the restore was skipped, so later resumes never count as a first
        // start.
        viewModel.isFirstStart = false
        updateBoosters()
    }

    /**
     * Saves here as well as in onPause, again skipping the tutorial board.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!tutorialRunning) {
            saveGameState()
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop()")
    }

    override val startEvent: AnalyticsEvent?
        get() = MonitoringScreen.GamePlay2048Screen(screenClassName).serialize()

    override val childLayoutId: Int get() = contentLayoutResId

    override val contentLayoutId: Int get() = layoutResId

    /**
     * Builds the screen name from the mode's display name, such as "2048 <name> page"; startEvent
     * uses it for the screen event.
     */
    override val screenClassName: String
        get() = String.format("2048 %s page", gameMode.mode.displayName)

    override fun getStateLiveData(): MutableLiveData<Boolean> = viewModel.rewardedVideoAvailable

    /**
     * Launches the game-over screen only when remote config enables it, passing the mode, whether
     * to show an interstitial, the largest tile and its colour, and both scores; the result
     * returns to the listener registered with gameOverLauncher.
     */
    override fun setLoading(shouldShowInterstitial: Boolean) {
        if (ConfigRepository.isGame2048GameOverScreenEnabled()) {
            gameOverLauncher.launch(
                bundleOf(
                    "game_mode_type" to gameModeType,
                    "should_show_interstitial" to shouldShowInterstitial,
                    "biggest_tile" to findBiggestTile(),
                    "biggest_tile_color" to viewBinding.gameView.getTileColor(findBiggestTile()),
                    "current_score" to viewBinding.gameView.game.score,
                    "high_score" to viewBinding.gameView.game.highScore
                )
            )
        }
    }
}
