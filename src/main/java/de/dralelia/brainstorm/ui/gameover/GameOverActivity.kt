/*
 * Shows the end-of-game screen. It reads GameOverData from the launching intent, then either
 * offers a paid continue through ContinueGameFragment or shows a result fragment chosen by quest
 * state. Continuing spends coins or comes from a rewarded callback, bumps a stored continue
 * counter and runs the game's continue command; on every second continue the result page is forced
 * instead. Opening the result page also counts screen launches to decide on a one-time special
 * offer dialog, otherwise shows an interstitial, and submits the score. Ad placements,
 * interstitial timing and the leaderboard id all derive from the same game data.
 */
package de.dralelia.brainstorm.ui.gameover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.app.NavUtils
import com.android.billingclient.api.ProductDetails
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.peekValue
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.AdsHelper
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameFragment
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameListener
import de.dralelia.brainstorm.ui.gameover.finish.GameOverFragment
import de.dralelia.brainstorm.ui.gameover.finish.quest.QuestGameOverFragment
import de.dralelia.brainstorm.ui.gameover.finish.quest.win.QuestWinFragment
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp
import de.dralelia.brainstorm.util.ActivityUtils
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import de.dralelia.brainstorm.util.ext.showSpecialOfferDialog
import timber.log.Timber

class GameOverActivity : GooglePlayServicesActivity(), ContinueGameListener, DisableAdPurchasesListener {

    private val scoresViewModel: ScoresViewModel by viewModels()
    /**
     * Parcelable payload taken from the intent; it is null only if the extra is missing, and the
     * !! accesses below then throw.
     */
    private var gameOverData: GameOverData? = null
    /**
     * Launch count cached in onStart; -1 means not yet counted, which openGameOverFragment handles
     * by reading the stored value plus one.
     */
    private var launchCount = -1
    private var gameType: GameType? = null

    override val childLayoutId: Int = R.layout.activity_game_over
    override val screenClassName: String = ""

    override val isAdShowAllowed: Boolean
        get() = false

    override val interstitialFrequency: Int
        get() = if (gameOverData?.gameOverInterface is GameOverQuestInterface) {
            1
        } else {
            AdsHelper.AdFrequency.getFrequency(gameType!!, AdsHelper.AdPlace.AdPlaceType.FULLSCREEN_GAME_OVER)
        }

    override fun getContainerId(): Int =
        AdsHelper.AdFrequency.getFrequency(gameType!!, AdsHelper.AdPlace.AdPlaceType.BANNER_GAME_OVER)

    override fun applyOrientation() {
        // The base orientation lock applies only when the portrait_only resource is true;
        // otherwise the orientation is left unchanged.
        if (resources.getBoolean(R.bool.portrait_only)) {
            super.applyOrientation()
        }
    }

    /**
     * Quest results never trigger an interstitial here. Schulte tables always show one. Complex
     * training shows one only when a result fragment, not the continue offer, is in the container.
     * Every other case defers to the base class.
     */
    override fun resetInterstitialState() {
        if (gameOverData?.gameOverInterface is GameOverQuestInterface) {
            return
        }
        if (gameType == GameType.TABLE_SCHULTE) {
            interstitialBannerManager?.showInterstitial()
        } else if (gameOverData!!.gameType == GameType.TRAINING_COMPLEX
            && supportFragmentManager.findFragmentById(R.id.flFragmentContainer).let {
                it is GameOverFragment || it is QuestWinFragment || it is QuestGameOverFragment
            }
        ) {
            interstitialBannerManager?.showInterstitial()
        } else {
            super.resetInterstitialState()
        }
    }

    /**
     * Falls back to 0 when the data is missing; loadLeaderboardData treats 0 as no leaderboard.
     */
    override val leaderboardResId: Int get() = gameOverData?.gameOverInterface?.maxScoreIndex ?: 0

    override val score: Long get() = gameOverData!!.gameOverInterface.score

    /**
     * Continue button: with at least the configured cost in coins, the spend is tracked, the coins
     * are deducted and the game continues; with fewer coins the shop opens instead. Example: a
     * cost of 50 with 40 coins opens the shop.
     */
    public override fun onCloseClicked() {
        val syncGamePlay = gameOverData!!.gameOverInterface
        val gameName = syncGamePlay.analyticsName
        if (QuickBrainPlayer.getCoins() >= ConfigRepository.getContinueGameCost()) {
            AnalyticsManager.analytics?.track(
                MonitoringEvent.ClickGameOverContinueWithGold(
                    Event.CONTINUE.apply {
                        setScreen(Screen.GAME_OVER)
                        setType("btn")
                    },
                    mapOf("selected_game" to gameName)
                ).serialize()
            )
            // The cost is read again and narrowed to Int for removeGold.
            val cost = ConfigRepository.getContinueGameCost().toInt()
            AnalyticsHelper.trackSpendVirtualCurrency(1, cost.toLong())
            QuickBrainPlayer.removeGold(cost)
            continueGame()
        } else {
            AnalyticsManager.analytics?.track(
                MonitoringEvent.ClickGameOverOpenShop(
                    Event.OPEN_SHOP.apply {
                        setScreen(Screen.GAME_OVER)
                        setType("btn")
                    },
                    mapOf("selected_game" to gameName)
                ).serialize()
            )
            ShopActivity.createIntent(this).also(::startActivity)
        }
    }

    /**
     * Logs an add-coins click and opens the shop; nothing else on this screen changes.
     */
    public override fun onBackClicked() {
        val gameName = gameOverData!!.gameOverInterface.analyticsName
        logMonitoringEvent(
            MonitoringEvent.ClickGameOverAddCoins(
                Event.ADD_COINS.apply {
                    setScreen(Screen.GAME_OVER)
                    setType("btn")
                },
                mapOf("selected_game" to gameName)
            )
        )
        ShopActivity.createIntent(this).also(::startActivity)
    }

    override val adUnitId: String get() = if (ConfigRepository.useDefaultBannerAdUnit()) {
        getString(2132017234)
    } else {
        AdsHelper.AdPlace.getPlaceText(this, gameType!!, AdsHelper.AdPlace.AdPlaceType.BANNER_GAME_OVER)
    }

    /**
     * Quest results use a fixed placement name; other games build it from the game type.
     */
    override val adUnitId2: String get() = if (gameOverData?.gameOverInterface is GameOverQuestInterface) {
        "EventQuestItemCompleted"
    } else {
        AdsHelper.AdPlace.getPlaceText(this, gameType!!, AdsHelper.AdPlace.AdPlaceType.FULLSCREEN_GAME_OVER)
    }

    /**
     * The score is submitted here only while a result fragment is showing, so a player loaded
     * during the continue offer posts no score; leaderboard data loads in either case.
     */
    public override fun onPlayerLoaded() {
        when (supportFragmentManager.findFragmentById(R.id.flFragmentContainer)) {
            is GameOverFragment, is QuestWinFragment, is QuestGameOverFragment -> updateScoreInBoard()
            else -> Unit
        }
        loadLeaderboardData(false)
    }

    /**
     * Declining to continue leads straight to the result page.
     */
    override fun onContinueClicked() {
        openGameOverFragment()
    }

    override fun onVideoAvailable() {
        // When a video is available, the game's finish command handles navigation.
        gameOverData!!.gameOverInterface.finishCommand.navigate(this)
    }

    override fun onVideoUnavailable() {
        // Prevents a fragment transaction from running after the activity is destroyed.
        if (ActivityUtils.isDestroyed(this)) return
        openGameOverFragment()
    }

    /**
     * A watched rewarded video continues the game without spending coins.
     */
    public override fun onRewardEarned() {
        continueGame()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The data is read before super.onCreate so that overridden properties dereferencing
        // gameType are ready if the base class reads them during creation.
        gameOverData = intent.getParcelableExtra("extra_game_over")
        gameType = gameOverData?.gameType
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        val initManager = ironSourceInitManager
        // The page is chosen only after the ad SDK init reports success; a false state starts
        // initialization, and the observer fires again when the state changes.
        initManager.initState.observe(this) { initialized ->
            if (initialized) {
                showNextPage(savedInstanceState)
            } else {
                initManager.startInit()
            }
        }
        // Only the sale_disable_ad product triggers special offer handling; other purchase results
        // are only logged.
        scoresViewModel.billingStates.observe(this) { purchaseResult ->
            Timber.tag("GameOverActivity").d("getNewPurchase purchaseResult = %s", purchaseResult)
            when (purchaseResult.productId) {
                "sale_disable_ad" -> handleSpecialOfferPurchase()
            }
        }
        // The event is consumed once and delivered while resumed. Showing the dialog also stores
        // the flag that openGameOverFragment checks, so the offer appears only once.
        scoresViewModel.scoresEvent.observe(this, EventResumedObserver(this) { scoresResult ->
            scoresResult.consume()?.let {
                DialogSpecialOfferApp().show(supportFragmentManager, "GameOverActivity")
                PrefsHelper.putBoolean("de.dralelia.game_over_special_offer_showed", true)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent consistent; page selection then runs as on a
        // fresh start, because no saved state is passed.
        setIntent(intent)
        gameOverData = getIntent().getParcelableExtra("extra_game_over")
        gameType = gameOverData?.gameType
        showNextPage(null)
    }

    override fun onStart() {
        super.onStart()
        launchCount = -1
        // Each start increments the stored launch count and caches it, so the count persists
        // across restarts. Example: a stored 4 becomes 5.
        val count = PrefsHelper.context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
            .getInt("game_over_launch_count_tag", 0) + 1
        launchCount = count
        PrefsHelper.putInt(count, "game_over_launch_count_tag")
        Timber.tag("GameOverActivity")
            .d("onStart() fullKey = game_over_launch_count_tag count launches  = $count cachedValue = $launchCount")
    }

    /**
     * Requires gameOverData; the uppercased analytics name gives each game its own key for
     * base-class values.
     */
    override fun getKeySuffix() = super.getKeySuffix() + "." + gameOverData!!.gameOverInterface.analyticsName.uppercase()

    private fun showNextPage(savedInstanceState: Bundle?) {
        val gameData = gameOverData
        // After every second continue the game over page is shown instead of another continue offer
        val needOpenGameOverPage = if (gameData != null) {
            // Games that cannot continue always get the result page. For continuable games, a
            // positive even counter (for example 2 after two continues) is reset to 0 and forces
            // the result page; 0 or 1 shows the continue offer.
            if (gameData.gameOverInterface.canContinue) {
                val continueCount = PrefsHelper.getInt("de.dralelia.brainstorm.count.continue_by_game", 0)
                if (continueCount > 0 && continueCount % 2 == 0) {
                    PrefsHelper.putInt(0, "de.dralelia.brainstorm.count.continue_by_game")
                    true
                } else {
                    false
                }
            } else {
                true
            }
        } else {
            false
        }
        Timber.tag("GameOverActivity")
            .d("onNextUIPage savedInstanceState = $savedInstanceState needOpenGameOverPage = $needOpenGameOverPage")
        // With saved state, the fragment manager restores the previous fragment, so nothing is
        // replaced; the counter check above still runs and may reset the counter.
        if (savedInstanceState == null) {
            if (needOpenGameOverPage) {
                openGameOverFragment()
            } else {
                // Offline, the continue offer is skipped and the result page is shown.
                if (AppUtils.isNetworkAvailable(this)) {
                    Timber.tag("GameOverActivity").d("openContinueGameFragment")
                    val canContinueGame = ContinueGameFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("de.game_over_data", gameData)
                        }
                    }
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.flFragmentContainer, canContinueGame)
                        .commit()
                } else {
                    openGameOverFragment()
                }
            }
        }
    }

    private fun openGameOverFragment() {
        val viewModel = scoresViewModel
        // Uses the count cached in onStart, or the stored count plus one if onStart has not run
        // yet.
        val count = when (launchCount) {
            -1 -> PrefsHelper.getInt("game_over_launch_count_tag", 0) + 1
            else -> launchCount
        }
        // The offer shows when it has never been shown, the configured launch threshold is
        // positive, and the count reaches that threshold. Example: with a threshold of 3 it can
        // appear from the third launch on, until it is marked as shown.
        val showDialog = PrefsHelper.getBoolean("de.dralelia.game_over_special_offer_showed", false)
                .not() && ConfigRepository.getShowSpecialOfferOnGameOverLaunch() > 0 && count >= ConfigRepository.getShowSpecialOfferOnGameOverLaunch()
        val showed = viewModel.showSpecialOfferDialog(viewModel.scoresEvent, showDialog)
        // An interstitial is shown only when the dialog was not.
        if (!showed) {
            interstitialBannerManager?.showInterstitial()
        }
        Timber.tag("GameOverActivity").d("openGameOverFragment")
        val gameData = gameOverData
        gameData?.run {
            // Quest data picks the win or loss fragment by isWon; everything else uses the
            // standard result fragment. Each fragment receives the data under game_over_extra or
            // through newInstance.
            val fragment = when {
                gameOverInterface is GameOverQuestInterface -> when {
                    gameOverInterface.isWon -> QuestWinFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("game_over_extra", gameData)
                        }
                    }
                    else -> QuestGameOverFragment.newInstance(gameData)
                }
                else -> GameOverFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("game_over_extra", gameData)
                    }
                }
            }
            // commitAllowingStateLoss avoids the exception that commit throws once state has been
            // saved; a transaction lost this way is not restored.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.flFragmentContainer, fragment)
                .commitAllowingStateLoss()
        }
        // The score is submitted each time the result page opens, independent of onPlayerLoaded.
        updateScoreInBoard()
    }

    private fun loadLeaderboardData(forceRefresh: Boolean) {
        // Skipped when no leaderboard index is available.
        if (leaderboardResId != 0) {
            scoresViewModel.loadData(leaderboardName, forceRefresh)
        }
    }

    private fun updateScoreInBoard() {
        Timber.tag("GameOverActivity").d("updateScoreInBoard")
        val currentScore = gameOverData!!.gameOverInterface.score
        // Negative scores and lost games are never submitted; if submitScoreImmediate returns
        // null, no listeners are attached.
        if (currentScore >= 0 && gameOverData!!.gameFinishState != GameFinishState.LOSE) {
            submitScoreImmediate(leaderboardResId, currentScore)?.apply {
                addOnSuccessListener {
                    Timber.tag("GameOverActivity").d("updateScoreInBoard success")
                }
                addOnFailureListener {
                    Timber.tag("GameOverActivity").d("updateScoreInBoard failed score = $currentScore")
                }
            }
        }
    }

    private fun continueGame() {
        // The counter grows by one per continue, and showNextPage reads it to force the result
        // page on even values; continueCommand must be non-null here.
        val count = PrefsHelper.getInt("de.dralelia.brainstorm.count.continue_by_game", 0) + 1
        PrefsHelper.putInt(count, "de.dralelia.brainstorm.count.continue_by_game")
        gameOverData!!.gameOverInterface.continueCommand!!.navigate(this)
    }

    companion object {
        /**
         * Passes the data under the key that onCreate and onNewIntent read; CLEAR_TOP removes
         * activities above an existing instance in the task.
         */
        fun start(context: Context, data: GameOverData) {
            context.startActivity(Intent(context, GameOverActivity::class.java).apply {
                putExtra("extra_game_over", data)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    override val disableAdProduct: ProductDetails? get() = null

    /**
     * Only the disable-ad sale product starts a purchase; any other id is ignored.
     */
    override fun purchaseProduct(product: String) = when (product) {
        "sale_disable_ad" -> scoresViewModel.launchPurchase(this, "sale_disable_ad")
        else -> {}
    }

    override val specialOfferProduct: ProductDetails?
        get() = scoresViewModel.scoresEvent.value.peekValue()

    /**
     * After the default back handling, NavUtils navigates up to the parent activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        NavUtils.navigateUpFromSameTask(this)
    }
}
