/*
 * Runs one 2048 game screen: it hosts the game view, turns arrow keys into moves, and saves the
 * board, scores and undo snapshots to shared preferences under keys that start with the mode's
 * ordinal. It also manages two boosters, move back and clean, each with an unlock progress, a
 * count and a coin price. onCreate reads the mode from the intent, sets up the game view and
 * registers the listeners and view model observers. Each onResume restores the saved game and
 * booster state, unless a skip flag or the tutorial blocks it, and may show the continue dialog.
 * onPause and onSaveInstanceState write the state back, and every click is routed through the one
 * onClick by view id.
 */
package de.dralelia.brainstorm.gamenumbers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.view.booster.BoosterConfig
import com.aldatra.core.view.booster.BoosterConfigManager
import com.aldatra.core.view.booster.BoosterView
import com.aldatra.core.view.booster.BoosterViewType.Back
import com.aldatra.core.view.booster.BoosterViewType.Clean
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.utils.extensions.observeEvent
import com.aldatra.utils.peekValue
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.ads.observeInit
import kotlinx.coroutines.delay
import com.dralelia.numbergame.data.BoosterRepository
import com.dralelia.numbergame.game.MainView
import com.dralelia.numbergame.game.Tile
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.Activity2048GameplayBinding
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.gamenumbers.ui.DialogAddBackBooster
import de.dralelia.brainstorm.gamenumbers.ui.DialogAddCleanBooster
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
import de.dralelia.brainstorm.gamenumbers.ui.DialogRestartGame
import de.dralelia.brainstorm.gamenumbers.ui.DialogUseCoinsForMoveBack
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048.RewardType
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.SpecialOfferManager
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gotoshop.DialogGoToShopApp
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.ext.showSpecialOfferDialog
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity is the click listener for all of its buttons, and it implements the
 * IMain2048Activity callbacks that the game and tutorial listeners call back into.
 */
class Main2048Activity : GooglePlayServicesActivity(), View.OnClickListener,
    DisableAdPurchasesListener, IMain2048Activity {

    override val appName: String = ""

    override val isBannerEnabled: Boolean = true

    override val contentLayoutId: Int = 2131558430

    override val childLayoutId: Int = 2131558466

    /**
     * When true, the next onResume only sets up the rewarded video manager and clears the flag,
     * skipping state restore, booster loading and the continue dialog.
     */
    internal var skipNextResume: Boolean = false
    /**
     * Set in onCreate when the tutorial runs; while true, onResume does not restore saved tiles
     * and neither onPause nor onSaveInstanceState saves.
     */
    internal var tutorialActive: Boolean = false
    /**
     * Holds the job of the latest timed tooltip, so that a newer tooltip, the clean tip or
     * onDestroy can cancel its pending removal.
     */
    private var tooltipJob: Job? = null
    /**
     * Keeps the isCompleted observers from being attached again on every later onResume.
     */
    private var boosterObserversAdded = false
    /**
     * Copies of BoosterRepository.isAvailable, refreshed by loadBoosterState; they decide whether
     * a booster click uses, offers or explains the booster.
     */
    internal var cleanBoosterAvailable = false
    internal var backBoosterAvailable = false
    /**
     * The counts shown in each booster's small circle, where 0 shows "+"; this class writes them
     * back to BoosterRepository each time it changes them.
     */
    var cleanBoosterCount = 0
    var backBoosterCount = 0
    internal var gameMode: GameMode? = null
    internal var eventType: EventType? = null
    /**
     * Null until the ads init callback in onResume creates it, so every show and release call
     * through ?. does nothing before then.
     */
    internal var rewardedVideoManager: IronSourceRewardedVideoManager? = null
    /**
     * Reset to 0 by onContinueGame and recomputed from the loaded grid in onResume.
     */
    internal var biggestTile: Int = 0

    internal val viewBinding by viewBinding(Activity2048GameplayBinding::bind, R.id.activity_2048_gameplay_root)
    val baseViewBinding by viewBinding(BaseLayout2048WithTitleBinding::bind, R.id.base_layout_2048_root)

    internal val viewModel by viewModels<Main2048ViewModel>()
    private val settings: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    /**
     * Built from the "booster_config" extra that createIntent puts in; a missing extra gives an
     * empty list, so lookups return null and callers fall back to 0.
     */
    private val boosterConfigManager: BoosterConfigManager by lazy {
        BoosterConfigManager(intent.getParcelableArrayListExtra<BoosterConfig>("booster_config").orEmpty())
    }

    /**
     * One TextView is reused for every tooltip, which is why each show first removes it from the
     * tooltip container.
     */
    private val cleanBoosterTooltip: TextView by lazy { TextView(this) }
    val backBoosterPrice: Int by lazy { ConfigRepository.getCoinsForBoosterBack() }
    val cleanBoosterPrice: Int by lazy { ConfigRepository.getCoinsForBoosterClean() }

    /**
     * The extra holds an ordinal written by createIntent, and a missing extra selects entry 0; a
     * value outside the entries would throw.
     */
    internal val gameModeType by lazy { GameModeType.entries[intent.getIntExtra("game_mode_size", 0)] }
    internal val isBoostersEnabled by lazy { ConfigRepository.isBoosterMode2048() }
    /**
     * Unlike isBoostersEnabled, this is read when the activity object is constructed, not lazily;
     * the clean button is shown only when both flags are true.
     */
    internal val clearBoosterEnabled =
        ConfigRepository.remoteConfigManager.getValue<Boolean>("is_clear_booster_enabled")
    private val showTutorialLazy = lazy { PrefsHelper.isTutorial2048Needed() }

    override val interstitialFrequency: Int get() {
        // Throws if the shared fullscreen settings have not been loaded.
        val ad = FullScreenActivity.fullscreenSettings!!
        return ad.gameOver2048
    }

    /**
     * The video ads config flag picks between two ad unit strings.
     */
    override val adUnitId get() = if (ConfigRepository.isNoVideoAds()) getString(2132017234) else getString(2132017233)

    override val adUnitId2 get() = getString(2132017848)

    /**
     * Both this and score rely on gameMode, which onCreate sets before anything else runs.
     */
    override val leaderboardResId: Int get() = AppHelper.getLeaderboardId(gameMode!!.mode)

    override val score: Long get() = GameMode.getHighScore(gameMode!!.mode)

    override fun getContainerId(): Int = FullScreenActivity.bannerSettings!!.gamePlay2048

    override val screenClassName: String
        get() = String.format("2048 %s page", gameMode!!.mode.displayName)

    override val startEvent: AnalyticsEvent?
        get() = MonitoringScreen.GamePlay2048Screen(screenClassName).serialize()

    // region ads management
    override fun isRewardVideoAvailable(): Boolean = viewModel.rewardedVideoAvailable.value == true

    override val disableAdProduct: ProductDetails? get() = null

    /**
     * Spends the continue cost and resumes the stopped game when the balance covers it. With a
     * cost of 100 and a balance of 150, 100 gold is removed, a spend of type 3 is tracked and
     * resumeGame restores the last state; with a balance of 80 nothing is charged.
     */
    override fun restartGame() {
        if (PrefsHelper.getQuickBrainBigBox() >= ConfigRepository.getGame2048ContinueGameAfterGameOverCost()) {
            AnalyticsHelper.trackActionClick("Game2048 continue game Have money")
            val payment = ConfigRepository.getGame2048ContinueGameAfterGameOverCost().toInt()
            QuickBrainPlayer.removeGold(payment)
            AnalyticsHelper.trackSpendVirtualCurrency(3, payment.toLong())
            resumeGame()
        } else {
            // A special offer dialog takes priority; the shop dialog, carrying the missing cost,
            // appears only when no offer was shown.
            if (!viewModel.showSpecialOfferDialog(viewModel.specialOfferBuyEvent, SpecialOfferManager.shouldShowSpecialOffer())) {
                AnalyticsHelper.trackActionClick("Game2048 continue game No money")
                DialogGoToShopApp.newInstance(ConfigRepository.getGame2048ContinueGameAfterGameOverCost())
                    .show(supportFragmentManager, "DialogGoToShop")
            }
        }
    }

    override val specialOfferProduct: ProductDetails? get() = viewModel.specialOfferBuyEvent.value.peekValue()

    override fun showRewardVideo(rewardVideo: RewardVideoType) {
        // The pending type is stored in the view model, which onResume makes the manager's status
        // callback; any type other than these two shows no video.
        viewModel.pendingRewardType = rewardVideo
        when (viewModel.pendingRewardType) {
            RewardVideoType.MOVE_BACK -> rewardedVideoManager?.show(
                getString(2132018690)
            )

            RewardVideoType.CONTINUE -> rewardedVideoManager?.show(
                getString(2132018686)
            )

            else -> {}
        }
    }

    override val isAdShowAllowed: Boolean
        get() = false

    override fun purchaseProduct(productId: String) {
        // Only this one product id starts a purchase; any other id is ignored.
        if (productId == "sale_disable_ad") {
            viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }
    // endregion

    // region boosters
    override fun getStateLiveData(): MutableLiveData<Boolean> = viewModel.rewardedVideoAvailable

    /**
     * Starts a fresh game in place and tracks it as started. Without boosters it refreshes the
     * undo counter text; with boosters it switches the board back to move mode, which also ends a
     * pending tile pick.
     */
    override fun onContinueGame() {
        val q = gameMode!!
        val analyticsEvent = MonitoringAction.Game2048Started(q.mode.name).serialize()
        AnalyticsManager.analytics?.track(analyticsEvent)
        viewBinding.gameView.game.newGame(false)
        biggestTile = 0
        if ((!isBoostersEnabled)) {
            viewBinding.undoClickableText.text = undoCount.toString()
        } else {
            enterMoveMode()
        }

        updateScoreViews()
    }

    /**
     * Runs for each distinct isCompleted value of a booster view. A false value only refreshes the
     * dimming; a true value unlocks the booster, reloads its stored state and count label, and
     * fills its progress bar.
     */
    private fun observeBooster(activated: Boolean, view: BoosterView) {
        val boosterType = view.boosterType
        if (activated) {
            // A booster whose progress is full becomes available (once, with its tooltip). Its state
            // is reloaded in a coroutine, so the count labels update after this call returns, while
            // progress and alpha below update at once.
            unlockBooster(boosterType, view)
            lifecycleScope.launch {
                // loadBoosterState sets isCompleted to true again, but the distinctUntilChanged
                // observer filters out the repeat, so observeBooster is not re-entered.
                loadBoosterState(view)
                when (boosterType) {
                    Back -> updateBackBoosterCount()
                    Clean -> updateCleanBoosterCount()
                }
            }
            view.progress = view.maxProgress
        }
        when (boosterType) {
            Back -> updateBackBoosterAlpha()
            Clean -> updateCleanBoosterAlpha()
        }
    }

    /**
     * Copies one booster's progress and availability from BoosterRepository into the view and the
     * matching flag. While the booster is locked, its count is reset to the config's countOnStart
     * and saved, so with countOnStart 1 every load stores 1. Once it is available, the stored
     * count is used.
     */
    private fun loadBoosterState(v: BoosterView) {
        val boosterViewType = v.boosterType
        val progress = when (boosterViewType) {
            Back -> BoosterRepository.getProgress(Back)
            Clean -> BoosterRepository.getProgress(Clean)
        }
        v.progress = progress
        val activated = BoosterRepository.isAvailable(boosterViewType)
        // Setting this LiveData value notifies the isCompleted observers added in onResume.
        v.isCompleted.value = activated
        when (boosterViewType) {
            Back -> backBoosterAvailable = activated
            Clean -> cleanBoosterAvailable = activated
        }
        val count: Int
        if (!activated) {
            count = boosterConfigManager.findBoosterConfig(boosterViewType)?.countOnStart ?: 0
            when (boosterViewType) {
                Back -> BoosterRepository.setCount(count, Back)
                Clean -> BoosterRepository.setCount(count, Clean)
            }
        } else {
            count = BoosterRepository.getCount(boosterViewType)
        }
        when (boosterViewType) {
            Back -> backBoosterCount = count
            Clean -> {
                cleanBoosterCount = count
            }
        }
    }

    /**
     * Called after every move through onMoveListener and after each booster count change; the
     * clean booster's button is refreshed only when that booster is enabled.
     */
    fun updateBoosterViews() {
        updateBackBoosterAlpha()
        updateBackBoosterCount()

        if (clearBoosterEnabled) {
            updateCleanBoosterAlpha()
            updateCleanBoosterCount()
        }
    }

    internal fun updateCleanBoosterAlpha() {
        // The clean button is full opacity only when the booster is available, the board has
        // something to clean and a move is still possible; otherwise it is dimmed to 0.6.
        val alpha = cleanBoosterAvailable && viewBinding.gameView.game.canClean() && viewBinding.gameView.game.canMove()
        viewBinding.clearBoosterButton.alpha = if (alpha) 1f else 0.6f
    }

    private fun updateBackBoosterAlpha() {
        // The back booster also needs at least one stored undo snapshot.
        val canUndo = undoCount > 0 && backBoosterAvailable && viewBinding.gameView.game.canMove()
        viewBinding.moveBackBooster.alpha = if (canUndo) 1f else 0.6f
    }

    internal fun updateBackBoosterCount() {
        // A zero count shows "+", and a click then opens the buy dialog instead of using the
        // booster.
        if (backBoosterCount == 0) {
            viewBinding.moveBackBooster.smallCircleText = "+"
        } else {
            viewBinding.moveBackBooster.smallCircleText = "$backBoosterCount"
        }
    }

    internal fun updateCleanBoosterCount() {
        if (cleanBoosterCount == 0) {
            viewBinding.clearBoosterButton.smallCircleText = "+"
        } else {
            viewBinding.clearBoosterButton.smallCircleText = "$cleanBoosterCount"
        }
    }
    // endregion

    private fun refreshGameState() {
        // The state is read before moveBack so that the check below sees the state the move back
        // started from.
        val oldState = viewBinding.gameView.game.gameState
        viewBinding.gameView.game.moveBack()
        // A won or lost game becomes active again after the move back
        if (oldState == 2 || oldState == 3) {
            val game = viewBinding.gameView.game
            game.gameState = 2
            game.mainView.invalidate()
            game.mainView.refreshLastTime = true
        }
        // In time modes the timer is started again after each move back.
        if (gameMode!!.mode.isTimeMode) {
            viewBinding.gameView.game.startTimer()
        }
    }

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so properties that use gameMode!! already have a value if
        // they are read during it.
        gameMode = GameMode(gameModeType)
        // May be null, since createIntent accepts a null event type.
        eventType = intent.getSerializableExtra("event_type") as EventType?

        super.onCreate(savedInstanceState)

        val boostersEnabled = isBoostersEnabled
        val clearEnabled = clearBoosterEnabled

        if (boostersEnabled) {
            // maxProgress is the config's number of moves needed to unlock the booster, or 0 when
            // there is no config for it.
            viewBinding.moveBackBooster.maxProgress = (boosterConfigManager.findBoosterConfig(Back)?.movesCountToUnlock ?: 0)
            if (clearEnabled) {
                viewBinding.clearBoosterButton.maxProgress = (boosterConfigManager.findBoosterConfig(Clean)?.movesCountToUnlock ?: 0)
            }
        }

        // Apply visual settings
        viewBinding.gameView.setCellsWithShadow(ConfigRepository.isGame2048CellsWithShadow())

        // Initialize game
        viewBinding.gameView.setup(gameMode, showTutorialLazy.value)

        // Setup tutorial if needed
        if (showTutorialLazy.value) {
            // During the tutorial, restart and whichever undo control is in use are disabled, and
            // touches on the tutorial container go to the tutorial listener.
            tutorialActive = true
            AnalyticsManager.analytics?.track(MonitoringAction.Game2048TutorialStarted(gameModeType.name).serialize())

            if (boostersEnabled) {
                viewBinding.moveBackBooster.isEnabled = false
                if (clearEnabled) viewBinding.clearBoosterButton.isEnabled = false
            } else {
                viewBinding.undo.isEnabled = false
            }
            viewBinding.buttonRestart.isEnabled = false

            // Setup tutorial animation
            viewBinding.tutorialContainer.apply {
                visibility = VISIBLE
                viewBinding.tutorialAnimation.apply {
                    setAnimation(2131951629)
                    playAnimation()
                }
                setOnTouchListener(Main2048NativeTutorialListener(viewBinding, this@Main2048Activity, viewBinding.gameView))
            }
        }

        // Apply undo history size
        val game = viewBinding.gameView.game
        // Undo history is capped at five snapshots on both the game and the grid, the same cap
        // used by undoCount, saveGame and the loader's default.
        game.undoSize = 5
        game.grid?.undoSize = 5

        // Handle padding for special game modes
        if (gameMode!!.mode == GameModeType.EIGHT || gameMode!!.mode == GameModeType.SEVEN) {
            // Only the seven and eight modes get the extra top padding.
            val paddingDp = resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m3)
            viewBinding.gameView.setPadding(0, paddingDp, 0, 0)
        }

        // Setup themed UI
        viewBinding.buttonRestart.background =
            ThemeUtil.applyTintColorListAttr(this, 2131231016, 2130968591)
        // Every view registered here is handled by onClick through its view id.
        viewBinding.buttonRestart.setOnClickListener(this)

        baseViewBinding.buttonToolbarBack.setOnClickListener(this)
        baseViewBinding.buttonToolbarBack2.setOnClickListener(this)

        viewBinding.moveBackBooster.setOnClickListener(this)
        viewBinding.clearBoosterButton.setOnClickListener(this)
        viewBinding.clearBoosterButton2.setOnClickListener(this)
        viewBinding.clearBoosterButton3.setOnClickListener(this)

        updateScoreViews()

        // Setup game state callbacks
        viewBinding.gameView.game.apply {
            // Game over and win go to the status listener; onResume shows the continue dialog
            // itself with true, so no interstitial is shown then.
            gameStatusChangeListener = GameStatusListener(this@Main2048Activity)
            // Score changes refresh the score texts, and every move refreshes the booster buttons.
            onScoreChangedListener = { updateScoreViews() }
            onMoveListener = { updateBoosterViews() }
            // The move listener keeps biggestTile as the record tile it offers a reward for.
            onMoveCompletedListener = gameListener
            // The same listener object also serves as the result callback of gameOverLauncher.
            scoreChangeListener = gameListener
            undoStateChangeListener = gameListener
        }

        settings.getBoolean("save_state", false)

        // Setup UI themes
        findViewById<View>(2131362186)!!.background = ThemeUtil.applyTintColorAttr(this, 2131231019, 2130968591)
        findViewById<View>(2131362183)!!.background = ThemeUtil.applyTintColorAttr(this, 2131231019, 2130968591)

        // Configure booster visibility
        if (isBoostersEnabled) {
            // In booster mode the classic undo button and its counter are hidden.
            viewBinding.undoClickableText.visibility = GONE
            viewBinding.undo.visibility = GONE

            viewBinding.moveBackBooster.visibility = VISIBLE
            viewBinding.clearBoosterButton.visibility = if (clearEnabled) VISIBLE else GONE
        } else {
            viewBinding.undo.background = ThemeUtil.applyTintColorListAttr(this, 2131231016, 2130968591)
            // Undo is hidden in time mode.
            viewBinding.undo.visibility = if (gameModeType.isTimeMode) GONE else VISIBLE
            // The classic undo button starts enabled only when the game already has something to
            // undo.
            viewBinding.undo.isEnabled = viewBinding.gameView.game.canUndo
            viewBinding.undo.setOnClickListener(this)

            viewBinding.undoClickableText.visibility = if (gameModeType.isTimeMode) GONE else VISIBLE
            viewBinding.moveBackBooster.visibility = GONE
            viewBinding.clearBoosterButton.visibility = GONE
        }

        // Observe ViewModel events
        viewModel.moveBackEvent.observeEvent(this) {
            // Each move back event undoes exactly one move.
            refreshGameState()
        }
        // The view model has already stored the new total; it is shown here.
        viewModel.boosterAwarded.observeEvent(this) { info ->
            when (info.boosterRewardType) {
                Back -> backBoosterCount = info.boosterRewardCount
                Clean -> cleanBoosterCount = info.boosterRewardCount
            }
            updateBoosterViews()
            // A bought booster has also changed the coins shown.
            updateScoreViews()
        }
        viewModel.continueEvent.observeEvent(this) {
            // Continuing restores the state that was saved before the game ended.
            resumeGame()
        }
        viewModel.specialOfferBuyEvent.observeEvent(this) { product ->
            viewModel.launchPurchase(this, product.productId)
        }
        // The back-booster offer dialog goes through the view model.
        viewModel.boosterVideoRequested.observeEvent(this) {
            // Shows the rewarded video without a placement string, unlike showRewardVideo.
            rewardedVideoManager?.show()
        }
        viewModel.boosterDialogClosed.observeEvent(this) {
            // Closes the back booster dialog by its tag.
            dismissDialog("DialogBackBooster")
        }
        // The clean-booster offer dialog reports its choice as a fragment result.
        supportFragmentManager.setFragmentResultListener(REQUEST_CLEAN_BOOSTER_BUY, this) { _, result ->
            val coins = result.getLong(KEY_COINS_FOR_BUY)
            QuickBrainPlayer.removeGold(coins.toInt())
            AnalyticsHelper.trackSpendVirtualCurrency(4, coins)
            cleanBoosterCount += result.getInt(KEY_BOOSTER_COUNT)
            BoosterRepository.setCount(cleanBoosterCount, Clean)
            updateBoosterViews()
            updateScoreViews()
            dismissDialog("DialogCleanBooster")
        }
        // The close result only dismisses the dialog.
        supportFragmentManager.setFragmentResultListener(REQUEST_CLEAN_BOOSTER_COMBINATIONS_WON, this) { _, _ ->
            dismissDialog("DialogCleanBooster")
        }
    }

    override fun onResume() {
        super.onResume()

        val initManager = ironSourceInitManager
        // The manager is created at most once; the null check stops a later resume from making a
        // second one.
        initManager.observeInit(this) {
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

        // Returning here leaves the in-memory game exactly as it is.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        if (!tutorialActive) {
            // Tile keys take the form "ordinal x y": for mode ordinal 2, cell (1,3) is stored
            // under "2 1 3".
            val modeKey = gameMode!!.mode.ordinal.toString()

            // A forced new game starts fresh and clears the flag, so it affects only this one
            // resume.
            if (settings.getBoolean(getPrefixedKey("force_new_game_2048"), false)) {
                onContinueGame()

                with(settings.edit()) {
                    putBoolean(getPrefixedKey("force_new_game_2048"), false)
                    apply()
                }
            } else {
                // Load game state
                viewBinding.gameView.game.apply {
                    // Running animations are cancelled before the tiles are replaced.
                    animationGrid.cancelAnimations()

                    // Load tile values
                    grid.field.forEachIndexed { x, row ->
                        row.forEachIndexed { y, _ ->
                            val value = settings.getInt("$modeKey $x $y", -1)
                            // A missing key reads as -1 and keeps the current tile, 0 is a saved
                            // empty cell, and a positive value such as 8 becomes Tile(x, y, 8).
                            grid.field[x][y] = when {
                                value > 0 -> Tile(x, y, value)
                                value == 0 -> null
                                else -> grid.field[x][y]
                            }
                        }
                    }

                    // Load scores
                    score = settings.getLong(getPrefixedKey("score"), score)
                    highScoreTemp = settings.getLong(getPrefixedKey("high score temp"), highScoreTemp)
                    lastScore = settings.getLong(getPrefixedKey("undo score"), lastScore)

                    // Load game state
                    canUndo = settings.getBoolean(getPrefixedKey("can undo"), canUndo)
                    gameState = settings.getInt(getPrefixedKey("game state"), gameState)
                    lastGameState = settings.getInt(getPrefixedKey("undo game state"), lastGameState)
                }

                // Load undo history
                if (viewBinding.gameView.game.canUndo) {
                    with(settings) {
                        viewBinding.gameView.game.apply {
                            grid.undoList.clear()
                            undoScores.clear()
                            // The number of snapshots comes from undo_moves_left, or 5 if missing.
                            // Snapshot keys have no space between the mode and the index: mode 1,
                            // snapshot 0, cell (2,3) is "undo10 2 3".
                            for (i in 0 until getInt(getPrefixedKey("undo_moves_left"), 5)) {
                                val tiles = Array(grid.field.size) { arrayOfNulls<Tile>(grid.field[0].size) }
                                // Stays true only while every cell key of the snapshot exists; a
                                // snapshot with any missing cell is not added.
                                var allNonNull = true

                                grid.field.forEachIndexed { x, column ->
                                    column.forEachIndexed { y, _ ->
                                        val value =
                                            getInt("undo$modeKey$i $x $y", -1)
                                        tiles[x][y] = when {
                                            value > 0 -> Tile(x, y, value)
                                            value == 0 -> null
                                            else -> {
                                                allNonNull = false; tiles[x][y]
                                            }
                                        }
                                    }
                                }

                                if (allNonNull) grid.undoList.add(tiles)

                                "undo score$modeKey$i".let { scoreKey ->
                                    if (contains(scoreKey)) undoScores.add(getLong(scoreKey, 0))
                                }

                            }
                        }
                    }
                }

                // Update UI
                updateScoreViews()
                // The state is recomputed from the loaded grid, and biggestTile is set to the
                // largest loaded tile.
                viewBinding.gameView.game.updateState()
                biggestTile = findBiggestTile()
            }
        }

        // Load booster states
        if (isBoostersEnabled) {
            // Booster state is reloaded on every resume, so counts and availability follow
            // BoosterRepository.
            loadBoosterState(viewBinding.moveBackBooster)
            updateBackBoosterCount()

            if (clearBoosterEnabled) {
                loadBoosterState(viewBinding.clearBoosterButton)
                updateCleanBoosterCount()
            }
        }

        // Log game start if new game
        if (viewBinding.gameView.game.score == 0L) {
            AnalyticsManager.analytics?.track(
                MonitoringAction.Game2048Started(
                    gameMode!!.mode.name
                ).serialize()
            )
        }

        // Observe booster changes
        if (isBoostersEnabled && !boosterObserversAdded) {
            boosterObserversAdded = true
            if (clearBoosterEnabled) {
                viewBinding.clearBoosterButton.isCompleted.distinctUntilChanged().observe(this) {
                    observeBooster(it, viewBinding.clearBoosterButton)
                }
            }

            viewBinding.moveBackBooster.isCompleted.distinctUntilChanged().observe(this) {
                observeBooster(it, viewBinding.moveBackBooster)
            }
        }

        // Unless the view model asks for a new game, a finished game shows the continue dialog
        // without an interstitial; the flag is then cleared for later resumes.
        if (!viewModel.startNewGame) showContinueDialog(true)
        viewModel.startNewGame = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!tutorialActive) {
            // Saves here as well as in onPause, unless the tutorial is active.
            saveGame()
        }
    }

    /**
     * Writes every cell, 0 for empty, so the loader can tell an empty cell (0) from a missing key
     * (-1). Up to five undo snapshots are saved, and undoScores must hold an entry for each saved
     * index.
     */
    private fun saveGame() {
        val gameState = gameMode!!.mode.ordinal.toString()

        with(settings.edit()) {
            // Save grid tiles
            viewBinding.gameView.game.grid.field.forEachIndexed { x, row ->
                row.forEachIndexed { y, tile ->
                    if (tile != null) {
                        putInt("$gameState $x $y", tile.value)
                    } else {
                        putInt("$gameState $x $y", 0)
                    }
                }
            }

            // Save undo history
            val undoSize = min(5, viewBinding.gameView.game.grid.undoList.size)
            for (i in 0 until undoSize) {
                viewBinding.gameView.game.grid.undoList[i].forEachIndexed { x, row ->
                    row.forEachIndexed { y, tile ->
                        "undo$gameState$i $x $y".let { key ->
                            if (tile != null) {
                                putInt(key, tile.value)
                            } else {
                                putInt(key, 0)
                            }
                        }
                    }
                }

                // Save undo scores
                "undo score$gameState$i".let { scoreKey ->
                    putLong(scoreKey, viewBinding.gameView.game.undoScores[i])
                }
            }

            // Save game state
            putLong(getPrefixedKey("score"), viewBinding.gameView.game.score)
            putLong(getPrefixedKey("high score temp"), viewBinding.gameView.game.highScoreTemp)
            putLong(getPrefixedKey("undo score"), viewBinding.gameView.game.lastScore)
            putBoolean(getPrefixedKey("can undo"), viewBinding.gameView.game.canUndo)
            putInt(getPrefixedKey("game state"), viewBinding.gameView.game.gameState)
            putInt(getPrefixedKey("undo game state"), viewBinding.gameView.game.lastGameState)
            // Stores the same capped count that bounds the loader's loop.
            putInt(getPrefixedKey("undo_moves_left"), undoCount)

            // apply() writes the edits asynchronously.
            apply()
        }

        // Save booster progress
        BoosterRepository.setProgress(viewBinding.moveBackBooster.progress, Back)
        BoosterRepository.setProgress(viewBinding.clearBoosterButton.progress, Clean)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause()")

        // Save game state when paused (unless in tutorial)
        if (!tutorialActive) {
            viewBinding.gameView.game.apply {
                // The game type's elapsed time is set to highScoreTemp before the save.
                gameType?.elapsedTime = highScoreTemp
            }
            saveGame()
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending tooltip removal and the rewarded video manager are both released with the
        // activity.
        tooltipJob?.cancel(null)
        rewardedVideoManager?.release()

        // Stop pending game callbacks
        viewBinding.gameView.game.apply {
            // Removing the timer runnable stops timer callbacks from reaching a destroyed
            // activity.
            handler.removeCallbacks(timerRunnable)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In pick mode the keys are not handled here
        if (viewBinding.gameView.game.isPickMode()) {
            return super.onKeyDown(keyCode, event)
        }

        // Handle arrow keys
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                viewBinding.gameView.game.move(0, false)
                true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                viewBinding.gameView.game.move(2, false)
                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                viewBinding.gameView.game.move(3, false)
                true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                viewBinding.gameView.game.move(1, false)
                true
            }

            // The menu key is consumed with no action.
            KeyEvent.KEYCODE_MENU -> true // Consume menu key
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Removes gold equal to the given tile value, shows the new balance in the title and undoes
     * one move.
     */
    override fun setBiggestTile(tile: Int) {
        QuickBrainPlayer.removeGold(tile)
        baseViewBinding.title.text = String.format("%s", PrefsHelper.getQuickBrainBigBox())
        refreshGameState()
    }

    override fun setLoading(value: Boolean) {

        // When the game over screen is off in config, nothing is launched.
        if (!ConfigRepository.isGame2048GameOverScreenEnabled()) return

        // The game over screen receives the mode, the interstitial flag from value, the biggest
        // tile and its color, and the current and high scores.
        gameOverLauncher?.let { launcher ->
            launcher.launch(
                bundleOf(
                    "game_mode_type" to gameModeType,
                    "should_show_interstitial" to value,
                    "biggest_tile" to findBiggestTile(),
                    "biggest_tile_color" to viewBinding.gameView.getTileColor(
                        findBiggestTile()
                    ),
                    "current_score" to viewBinding.gameView.game.score,
                    "high_score" to viewBinding.gameView.game.highScore
                )
            )
        }
    }

    /**
     * Declared before gameOverLauncher because Kotlin runs property initializers in order;
     * registering the launcher at construction also happens before the activity starts, as the
     * activity result API requires.
     */
    private val gameListener = Main2048GameListener(this)

    private val gameOverLauncher = registerForActivityResult(GameOverActivityResultContract(), gameListener)

    /**
     * Acts only when the game is over and the activity is not finishing. With fromResume true,
     * neither the interstitial nor the game over screen is shown.
     */
    fun showContinueDialog(fromResume: Boolean) {
        if (isFinishing) return

        if (viewBinding.gameView.game.isGameOver()) {
            val isTimeMode = gameMode!!.mode.isTimeMode
            // The continue dialog is used only outside time mode with the feature on; other cases
            // open the game over screen.
            if (ConfigRepository.isGame2048ContinueGameAfterGameOverAvailable() && !isTimeMode) {
                if (!fromResume) {
                    interstitialBannerManager?.showInterstitial()
                    interstitialBannerManager?.hideBanner()
                }
                // The tag check keeps a second continue dialog from stacking, and
                // commitAllowingStateLoss lets the commit run after state was saved without
                // throwing.
                if (supportFragmentManager.findFragmentByTag("continue_game_dialog") == null) {
                    supportFragmentManager.beginTransaction()
                        .add(DialogContinue2048Game(), "continue_game_dialog")
                        .commitAllowingStateLoss()
                }
            } else if (!fromResume) {
                setLoading(true)
            }
        }
    }

    internal fun showTooltip(text: Int, view: View) {
        // Each call starts a new job and cancels the previous one, so only the newest tooltip's
        // three-second removal is still pending.
        tooltipJob?.cancel(null)
        val job = Job()
        lifecycleScope.launch(job) {
            // Shown for three seconds, replacing any tooltip already shown.
            TooltipViewer.removeTooltip(viewBinding.tooltip, cleanBoosterTooltip)
            TooltipViewer.showTooltip(viewBinding.tooltip, cleanBoosterTooltip, text, view, false, true)
            delay(3000)
            TooltipViewer.removeTooltip(viewBinding.tooltip, cleanBoosterTooltip)
        }
        tooltipJob = job
    }

    override fun onClick(v: View) {
        when (v.id) {
            2131362043 -> { // move back booster
                // Ignored when no move is possible or a tile pick is in progress. An available
                // booster with a snapshot uses one charge and undoes a move; with no charges it
                // opens the buy dialog with the enough_coin flag, the price and the config's
                // one-time increment.
                val game = viewBinding.gameView.game
                if (game.canMove() && !game.isPickMode()) {
                    if (backBoosterAvailable && game.canUndo) {
                        if (backBoosterCount > 0) {
                            AnalyticsManager.analytics?.track(MonitoringEvent.BoosterUsed(Back).serialize())
                            refreshGameState()
                            backBoosterCount--
                            BoosterRepository.setCount(backBoosterCount, Back)
                            updateBoosterViews()
                        } else {
                            val enoughCoins = PrefsHelper.getQuickBrainBigBox() >= backBoosterPrice
                            val coinsForBackBooster = backBoosterPrice
                            val boosterCount = (boosterConfigManager.findBoosterConfig(Back)?.countOneTimeIncrement ?: 0)
                            DialogAddBackBooster().apply {
                                arguments = Bundle().apply {
                                    putBoolean("enough_coin", enoughCoins)
                                    putInt("coins_for_booster", coinsForBackBooster)
                                    putInt("booster_count", boosterCount)
                                }
                            }.show(supportFragmentManager, "DialogBackBooster")
                        }
                    } else if (backBoosterAvailable && !game.canUndo) {
                        // Each blocked case gets its own tooltip: one for nothing to undo and one
                        // for a booster not yet unlocked.
                        showTooltip(2132018070, viewBinding.moveBackBooster)
                    } else if (!backBoosterAvailable) {
                        showTooltip(2132018071, viewBinding.moveBackBooster)
                    }
                }
            }

            2131362045 -> { // clean booster
                // Requires a possible move. Pressing the button again during a pick returns to
                // move mode. With charges it enters pick mode; with no charges it opens the buy
                // dialog if the balance covers the price, or the shop dialog otherwise.
                val game = viewBinding.gameView.game
                if (game.canMove()) {
                    if (cleanBoosterAvailable && game.canClean()) {
                        if (game.isPickMode()) {
                            enterMoveMode()
                        } else if (cleanBoosterCount > 0) {
                            // The tip takes the place of a temporary tooltip still shown in the same view.
                            tooltipJob?.cancel(null)
                            TooltipViewer.removeTooltip(viewBinding.tooltip, cleanBoosterTooltip)
                            TooltipViewer.showTooltip(viewBinding.tooltip, cleanBoosterTooltip, R.string.tutor_clean_tip, viewBinding.clearBoosterButton, false, true)
                            // In pick mode the back booster is hidden and the two extra buttons,
                            // for cancelling and for removing the picked tile, are shown.
                            game.mainView.setTouchState(MainView.TouchState.PICK)
                            game.mainView.invalidate()

                            viewBinding.moveBackBooster.visibility = GONE
                            viewBinding.clearBoosterButton2.visibility = VISIBLE
                            viewBinding.clearBoosterButton3.visibility = VISIBLE
                        } else if (PrefsHelper.getQuickBrainBigBox() >= cleanBoosterPrice) {
                            val coinsForCleanBooster = cleanBoosterPrice
                            val boosterCount = (boosterConfigManager.findBoosterConfig(Clean)?.countOneTimeIncrement ?: 0)
                            DialogAddCleanBooster().apply {
                                arguments = Bundle().apply {
                                    putInt("coins_for_booster", coinsForCleanBooster)
                                    putInt("booster_count", boosterCount)
                                }
                            }.show(supportFragmentManager, "DialogCleanBooster")
                        } else {
                            DialogGoToShopApp.newInstance(cleanBoosterPrice.toLong()).show(supportFragmentManager, "DialogGoToShop")
                        }
                    } else if (cleanBoosterAvailable && !game.canClean()) {
                        // Each blocked case gets its own tooltip: one for nothing to clean and one
                        // for a booster not yet unlocked.
                        showTooltip(2132018067, viewBinding.clearBoosterButton)
                    } else if (!cleanBoosterAvailable) {
                        showTooltip(2132018068, viewBinding.clearBoosterButton)
                    }
                }
            }

            2131362050 -> { // cancel pick mode
                // Cancelling clears the pick position and selection before returning to move mode.
                viewBinding.gameView.game.mainView.let {
                    it.pickX = 0f
                    it.pickY = 0f
                    it.game.selectedTile = null
                    it.invalidate()
                }
                enterMoveMode()
            }

            2131362054 -> { // remove the picked tile
                // Without a selected tile the click does nothing and pick mode stays. With one,
                // the tile is removed, the state recomputed, one charge spent and saved, and move
                // mode restored.
                if (viewBinding.gameView.game.isPickMode()) {
                    val selectedTile = viewBinding.gameView.game.selectedTile
                    if (selectedTile != null) {
                        AnalyticsManager.analytics?.track(
                            MonitoringEvent.BoosterUsed(Clean).serialize()
                        )

                        viewBinding.gameView.game.removeTile(selectedTile)
                        viewBinding.gameView.game.updateState()
                        cleanBoosterCount--
                        BoosterRepository.setCount(cleanBoosterCount, Clean)
                        updateBoosterViews()
                        enterMoveMode()
                    }
                } else {
                    enterMoveMode()
                }
            }

            2131362158 -> { // add coins
                // The mode name is lowercased with Locale.ROOT, so the tracked value does not
                // depend on the device language.
                val modeName = gameMode!!.mode.name.lowercase(Locale.ROOT)
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ClickGamePlay2048AddCoins(modeName).serialize()
                )
                startActivity(ShopActivity.createIntent(this))
            }

            2131362396 -> {
                startActivity(Tutorial2048GameActivity.createIntent(this))
            }

            R.id.undo -> {
                // Classic undo opens the coin dialog when the balance covers the back booster
                // price. Otherwise the shop dialog asks for increment × currentMove + price: with
                // an increment of 5, move 4 and a price of 20, that is 40.
                if (viewBinding.gameView.game.canUndo) {
                    if (PrefsHelper.getQuickBrainBigBox() >= ConfigRepository.getCoinsForBoosterBack()) {
                        val currentMove = viewBinding.gameView.game.currentMove
                        val dialogCoins = DialogUseCoinsForMoveBack().apply {
                            arguments = Bundle().apply {
                                putInt("current_move", currentMove)
                            }
                        }
                        dialogCoins.show(supportFragmentManager, "DialogUseCoins")
                    } else {
                        val sCostProgressMoveBack = ConfigRepository.getCoinsForBoosterBack()
                        DialogGoToShopApp.newInstance((ConfigRepository.getGame2048IncrementByMoveCoins() * viewBinding.gameView.game.currentMove + sCostProgressMoveBack))
                            .show(supportFragmentManager, "DialogGoToShop")
                    }
                }
            }

            R.id.button_restart -> {
                // The restart dialog is shown on every press, in any game state.
                val dialogRestartGame = DialogRestartGame()
                dialogRestartGame.show(supportFragmentManager, "DialogRestart")
            }
        }
    }

    /**
     * Returns the board to normal swiping and swaps the extra pick buttons back for the back
     * booster.
     */
    private fun enterMoveMode() {
        viewBinding.gameView.game.mainView.let {
            it.setTouchState(MainView.TouchState.MOVE)
            it.invalidate()
        }
        viewBinding.moveBackBooster.visibility = VISIBLE
        viewBinding.clearBoosterButton2.visibility = GONE
        viewBinding.clearBoosterButton3.visibility = GONE
    }

    /**
     * The rewards a tile-achieved dialog may offer: boosters only while the booster buttons are shown.
     */
    internal val rewardTypes: List<RewardType>
        get() = listOfNotNull(
            RewardType.COINS,
            RewardType.BOOSTER_BACK.takeIf { isBoostersEnabled },
            RewardType.BOOSTER_CLEAN.takeIf { isBoostersEnabled && clearBoosterEnabled },
        )

    internal val undoCount: Int
        get() = min(5, viewBinding.gameView.game.grid.undoList.size)

    override fun onBackPressed() {
        // When the back button is disabled by config, back is consumed here and the activity stays open.
        if (!ConfigRepository.isGame2048BackButtonDisabled()) {
            super.onBackPressed()
        }
    }

    internal fun resumeGame() {
        val game = viewBinding.gameView.game
        // Restores the board from before the game ended and sets the game state saved with it,
        // then redraws and recomputes.
        game.restoreLastState()
        game.gameState = game.lastGameState
        game.mainView.invalidate()
        game.mainView.refreshLastTime = true
        game.updateState()
        updateScoreViews()
    }

    internal fun updateScoreViews() {
        // Shows the high score, the current score and the coin balance in the title.
        viewBinding.points.text = String.format("%s", viewBinding.gameView.game.highScore)
        viewBinding.score.text = String.format("%s", viewBinding.gameView.game.score)
        baseViewBinding.title.text = String.format("%s", PrefsHelper.getQuickBrainBigBox())
    }

    internal fun findBiggestTile(): Int {
        // Takes the largest tile in each column, then the largest of those: columns topping at 4,
        // 16 and empty give 16. An empty board gives 0.
        val field = viewBinding.gameView.game.grid.field
        val scores = field.map { column ->
            column.filterNotNull().maxByOrNull { it.value }?.value
        }.filterNotNull()
        return scores.maxOrNull() ?: 0
    }

    /**
     * Prefixes a key with the mode ordinal and a space: ordinal 3 and "score" give "3 score".
     */
    private fun getPrefixedKey(key: String) = "${gameMode!!.mode.ordinal} $key"
    // endregion

    private fun dismissDialog(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    companion object {
        // Fragment results of the clean-booster offer dialog: buy (with the keys below) or close.
        const val REQUEST_CLEAN_BOOSTER_BUY = "clean_booster_buy"
        const val REQUEST_CLEAN_BOOSTER_COMBINATIONS_WON = "clean_booster_close"
        const val KEY_COINS_FOR_BUY = "coins_for_buy"
        const val KEY_BOOSTER_COUNT = "booster_count"

        /**
         * Writes the three extras that onCreate and the lazy properties read back: the mode
         * ordinal, the event type and the booster configs as a parcelable ArrayList.
         */
        fun createIntent(
            context: Context,
            gameSize: GameModeType,
            eventType: EventType?,
            boosterConfig: List<BoosterConfig>
        ): Intent {
            return Intent(
                context,
                Main2048Activity::class.java
            ).apply {
                putExtra("game_mode_size", gameSize.ordinal)
                putExtra("event_type", eventType)
                putParcelableArrayListExtra(
                    "booster_config",
                    ArrayList(
                        boosterConfig
                    )
                )
            }
        }
    }
}
