/*
 * Builds the levels screen: a two-column grid of game cards, event banners and promo cards. Each
 * card tap is routed to the matching game activity, or to the subscription screen when the game is
 * not enabled. The screen also drives the toolbar daily-quest indicator, the special-offer prompt
 * and the rate-us or in-app-review prompt. onCreate wires the LevelsViewModel LiveData observers
 * and the adapter; onStart either offers the special offer or queues a review command, and then
 * calls loadData, which rebuilds the list through populateAdapter. The quest indicator only works
 * after onCreateOptionsMenu has captured its views, and onPlayerLoaded redraws the header card and
 * syncs leaderboard scores while the stored flag allows it.
 */
package de.dralelia.brainstorm.ui.levels

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.extensions.interval
import com.aldatra.utils.peekValue
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.abstracts.OnEventClickListener
import de.dralelia.brainstorm.abstracts.OnGameClickListener
import de.dralelia.brainstorm.abstracts.OnUserClickListener
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.analytics.monitoring.Event as MonitoringEventType
import de.dralelia.brainstorm.config.tests.AbTestManager
import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager
import de.dralelia.brainstorm.databinding.ActivityLevelsBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.gamenumbers.levels.Levels2048Activity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.CrossPromoManager
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.QuestReward
import de.dralelia.brainstorm.ui.brainover.BrainOverHostActivity
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import de.dralelia.brainstorm.ui.event.christmas.EventQuestsActivity
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.ui.gameshulte.SchulteLevelsActivity
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableActivity
import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.ui.levels.models.EventBannerViewItem
import de.dralelia.brainstorm.ui.levels.models.EventCompletedBannerViewItem
import de.dralelia.brainstorm.ui.levels.models.EventNextBannerViewItem
import de.dralelia.brainstorm.ui.memo.PowerMemoActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import de.dralelia.brainstorm.ui.multiplicationtable.MultiplicationTableActivity
import de.dralelia.brainstorm.ui.quests.DailyQuestsDialog
import de.dralelia.brainstorm.ui.quests.DailyQuestsDialogV2
import de.dralelia.brainstorm.ui.quests.GameStarter
import de.dralelia.brainstorm.ui.quests.RewardAwareActivity
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity
import de.dralelia.brainstorm.ui.training.TrainingDetailsActivity
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import de.dralelia.brainstorm.util.ext.showSpecialOfferDialog
import de.dralelia.brainstorm.widget.VerticalSpaceItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.concurrent.TimeUnit

/**
 * Also serves as the quest-reward, quest-dialog-dismiss and game-starting callback target, through
 * onRewardClaimed, onDismiss and startGame.
 */
class LevelsActivity : GooglePlayServicesActivity(), RewardAwareActivity,
    DailyQuestsDialog.OnDismissListener, GameStarter, DisableAdPurchasesListener {

    /**
     * The binding is resolved from the recycler_view id inside the inflated child layout.
     */
    private val viewBinding by viewBinding(ActivityLevelsBinding::bind, R.id.recycler_view)

    /**
     * Exposed as a plain field and created in onCreate; callbacks reach it with ?., so calls made
     * before onCreate, or after a failed creation, do nothing.
     */
    @JvmField
    var adapter: LevelsRecyclerAdapter? = null

    private val viewModel by viewModels<LevelsViewModel>()

    private val gameClickListener = object : OnGameClickListener {
        override fun onGameClick(gameType: GameType) = startGame(gameType)
    }
    private val userClickListener = object : OnUserClickListener {}

    /**
     * Holds the running quest poller so observeQuests can cancel it before starting another; at
     * most one poller updates the toolbar at a time.
     */
    private var questsJob: Job? = null
    /**
     * These three views come from the dailies menu item and stay null until onCreateOptionsMenu
     * runs; observeQuests checks the container and counter for null.
     */
    private var actionView: View? = null
    private var questsContainer: View? = null
    private var questsCounter: TextView? = null

    override val childLayoutId: Int = R.layout.activity_levels
    override val startEvent: AnalyticsEvent? get() = MonitoringScreen.LevelsScreen.serialize()
    override val isHomeUpEnabled: Boolean = true
    // Set by a game card's score label just before showLeaderboards opens that game's board.
    override var leaderboardResId: Int = NONE
    /**
     * The !! means fullscreen settings must already be loaded before the base class reads this
     * value.
     */
    override val interstitialFrequency: Int get() = FullScreenActivity.fullscreenSettings!!.levels
    override val adUnitId2: String get() = getString(R.string.adUnitIdGeneral)
    /**
     * Peeks the latest special-offer value without consuming it, so the observer in onCreate
     * can still act on it.
     */
    override val specialOfferProduct: ProductDetails? get() = viewModel.specialOfferEvent.value.peekValue()
    override val disableAdProduct: ProductDetails? get() = null
    override val isAdShowAllowed: Boolean get() = false

    /**
     * commitAllowingStateLoss lets this run from menu clicks or after onSaveInstanceState without
     * throwing, at the cost that the dialog may not be restored after process death.
     */
    internal fun showDailyQuestsDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        val dialog: BaseDialog = if (ConfigRepository.featureFlagManager.getValue<Boolean>("daily_quest_dialog_v2")) {
            DailyQuestsDialogV2()
        } else {
            DailyQuestsDialog()
        }
        transaction.add(dialog, "dailies").commitAllowingStateLoss()
    }

    /**
     * Tablets get -1; phones take the level banner setting, which must already be loaded because
     * of the !!.
     */
    override fun getContainerId(): Int {
        return if (resources.getBoolean(com.aldatra.remoteconfig.R.bool.is_tablet)) {
            -1
        } else {
            FullScreenActivity.bannerSettings!!.levels
        }
    }

    override fun purchaseProduct(productId: String) {
        // Only the "sale_disable_ad" product can be bought from this screen; any other id,
        // is ignored.
        if (productId == "sale_disable_ad") {
            viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start, so recreating the activity does not relaunch the shortcut
        // game; a missing or unknown extra matches no branch and simply shows the levels.
        if (savedInstanceState == null) when (intent.getStringExtra("de.dralelia.brainstorm.ShortcutExtras")) {
            "ShortcutExtras2048" -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.Shortcut2048Game.instance.serialize()
                )
                startActivity(Intent(this, Levels2048Activity::class.java))
            }
            "ShortcutExtrasHardMath" -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ShortcutHardMath.instance.serialize()
                )
                // Uses the same question time and the same count of 10 that startGame builds for
                // math games.
                GameActivity.start(this, GameType.HARD_MATH, Complication(GameType.HARD_MATH.questionTime, 10))
            }
            "ShortcutExtrasPowerMemo" -> {
                AnalyticsManager.analytics?.track(
                    MonitoringEvent.ShortcutPowerMemoGame.instance.serialize()
                )
                // Uses the same default memo state that startGame falls back to when no state
                // argument is passed.
                PowerMemoActivity.start(
                    this,
                    PowerMemoInitialStateGame(
                        PowerMemoComplexity(3, 3, 3, 1),
                        0,
                        0
                    ),
                    null,
                    null
                )
            }
        }

        // consume() yields the offer only once per event, so the dialog opens once; storing the
        // pref makes the onStart condition false on later starts.
        viewModel.specialOfferEvent.observe(this, EventResumedObserver(this) {
            if (it.consume() != null) {
                DialogSpecialOfferApp().show(supportFragmentManager, "LevelsActivity")
                PrefsHelper.putBoolean("de.dralelia.levels_special_offer_showed", true)
            }
        })

        // The banner payload is not used; a consumed event only forces a full redraw of the list.
        viewModel.eventBanners.observe(this) {
            it?.consume()?.let {
                adapter?.notifyDataSetChanged()
            }
        }

        // Commands are queued by onStart; consuming them prevents a replay when the observer
        // re-attaches after recreation.
        viewModel.reviewCommands.observe(this) { event ->
            event?.consume()?.let { command ->
                when (command) {
                    is LevelsViewModel.ReviewCommand.RateUsDialogCommand -> {
                        // Skips showing a dialog fragment on an activity that is already going
                        // away.
                        if (!isFinishing) {
                            DialogRateApp()
                                .apply {
                                    arguments = Bundle().apply {
                                        putBoolean("auto_generated_dialog", true)
                                    }
                                }
                                .show(supportFragmentManager, "LevelsActivity")
                        }
                    }
                    is LevelsViewModel.ReviewCommand.RateUsReviewCommand -> {
                        // The launcher was built in onStart around the view model and is handed
                        // this activity to start the review flow.
                        command.launcher.invoke(this)
                    }
                }
            }
        }

        // Only the ad-removal sale triggers a reload, through the special-offer handler's
        // callback; other purchase results are only logged.
        viewModel.billingStates.observe(this) { purchaseResult ->
            Timber
                .tag("LevelsActivity")
                .d("getNewPurchase purchaseResult = %s", purchaseResult)
            if (purchaseResult.productId == "sale_disable_ad") {
                handleSpecialOfferPurchase { loadData() }
            }
        }

        // The arena, courses and cross-promo cards reach this activity through one
        // LeaderboardSuccessListener.
        val activityListener = LeaderboardSuccessListener(this)
        // Event banners that are not the plain event click go through the create listener below,
        // which does its own analytics and navigation.
        adapter = LevelsRecyclerAdapter().apply {
            setOnGameClickListener(gameClickListener)
            setOnUserClickListener(userClickListener)
            setOnCrossPromoClickListener(activityListener)
            setOnEventNextClickListener(activityListener)
            setOnEventClickListener(activityListener)
            setOnCreateClickListener(object : OnEventClickListener {
                override fun onEventBannerClick(type: EventType, isNextEvent: Boolean) {
                    Timber.d("Event clicked")

                    // A "next event" banner is only tracked and opens nothing, while a current
                    // banner is tracked and then opens the event quests screen; any type other
                    // than WEEKLY is logged as a Christmas event.
                    if (isNextEvent) {
                        val event = if (type == EventType.WEEKLY) {
                            MonitoringEventType.OPEN_NEXT_WEEKLY_BANNER
                        } else {
                            MonitoringEventType.OPEN_NEXT_CHRISTMAS_BANNER
                        }
                        event.setScreen(Screen.LEVELS)
                        event.setType("btn")
                        AnalyticsManager.analytics?.track(
                            MonitoringEvent.ClickNextEventBanner(event).serialize()
                        )
                    } else {
                        val event = if (type == EventType.WEEKLY) {
                            MonitoringEventType.OPEN_WEEKLY_BANNER
                        } else {
                            MonitoringEventType.OPEN_CHRISTMAS_BANNER
                        }
                        event.setScreen(Screen.LEVELS)
                        event.setType("btn")
                        AnalyticsManager.analytics?.track(
                            MonitoringEvent.ClickEventBanner(event).serialize()
                        )
                        EventQuestsActivity.start(this@LevelsActivity, type)
                    }
                }
            })
        }

        viewBinding.recyclerView.apply {
            // With no item animator, notifyItemChanged and full refreshes redraw without change
            // animations.
            this.itemAnimator = null
            layoutManager = GridLayoutManager(
                this@LevelsActivity,
                2
            ).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Header, banner and event items take the full row
                        return when (this@LevelsActivity.adapter!!.getItemViewType(position)) {
                            1, 2, 3, 4, 9, 10, 11 -> 2
                            else -> 1
                        }
                    }
                }
            }

            // Horizontal spacing is half the vertical margin with integer division, so 16px gives
            // 8px and 15px gives 7px.
            val verticalMargin = resources.getDimensionPixelOffset(R.dimen.gamecard_vertical_margin)
            val horizontalMargin = verticalMargin / 2
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    verticalMargin, verticalMargin,
                    horizontalMargin, verticalMargin
                )
            )

            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity field is named explicitly.
            adapter = this@LevelsActivity.adapter
        }
    }

    /**
     * A feature flag picks between the text variant and the icon variant of the dailies menu, and
     * a second flag shows or hides the shop item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            if (ConfigRepository.featureFlagManager.getValue<Boolean>("is_daily_quests_text_on_levels_page_enabled"))
                R.menu.toolbar_levels_dailies_text else R.menu.toolbar_levels_dailies,
            menu
        )
        menu.findItem(R.id.action_shop).apply {
            isVisible = ConfigRepository.featureFlagManager.getValue<Boolean>("is_shop_icon_on_levels_page_enabled")
        }
        // If the item has no action view, the quest views keep their earlier values and
        // observeQuests stays inactive.
        actionView = menu.findItem(R.id.action_dailies).actionView?.apply {
            setOnClickListener { showDailyQuestsDialog() }

            questsContainer = this.findViewById(R.id.actionview)
            questsCounter = this.findViewById(R.id.action_count)
        }
        // Started here because the quest views only exist now; the call from onResume may have run
        // before they did.
        observeQuests()
        // The flag lives in the view model, so menu re-creation within the same view model does
        // not repeat the showcase or dialog. For example, with launches = 3 and a showcase group
        // of 3 the showcase is shown, while a launch group of 5 opens the dialog on the fifth
        // launch.
        if (!viewModel.reviewRequested) {
            viewModel.reviewRequested = true
            val repository = AbTestManager.repository
            // Only an exact match of the launch count with a remote group number triggers this. The
            // showcase wins if both groups are equal.
            if (getLaunchesCount() == repository.getDailyQuestsTutorialShowcaseLevels()) {
                // singleUse ties the showcase to an id, so the library shows it only once across
                // launches.
                MaterialShowcaseView.Builder(this)
                    .setTarget(actionView)
                    .setDelay(600)
                    .setDismissText(getString(R.string.str_contin))
                    .setShapePadding(100)
                    .setContentText(getString(R.string.showcase_daily_trains))
                    .singleUse("020")
                    .setTargetTouchable(true)
                    .setDismissOnTouch(true)
                    .show()
            } else if (getLaunchesCount() == repository.getDailyQuestsLaunchLevels()) {
                showDailyQuestsDialog()
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Restarting the poller right after the quest dialog closes updates the counter at once
     * instead of waiting for the next tick.
     */
    override fun onDismiss() {
        observeQuests()
    }

    /**
     * Only the shop item is handled here; other items, such as home-up, go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_shop) {
            AnalyticsManager.analytics?.track(
                MonitoringEvent.ClickShopToolbarButton.instance.serialize()
            )
            startActivity(
                ShopActivity.createIntent(
                    this
                )
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts on every resume, so quests finished in another screen show up when the
        // user returns.
        observeQuests()
        showInterstitialAdIfLoaded(true)
    }

    override fun onStart() {
        super.onStart()
        // showSpecialOfferDialog reports whether it acted; the rating logic only runs when it did
        // not. For example, with a configured launch of 4 and a current launch count of 5, the
        // offer is eligible if it was never shown; a config value of 0 turns it off.
        if (!viewModel.showSpecialOfferDialog(
                viewModel.specialOfferEvent,
                !PrefsHelper.getBoolean("de.dralelia.levels_special_offer_showed", false)
                        && ConfigRepository.getShowSpecialOfferOnLevelsLaunch() > 0
                        && getLaunchesCount() >= ConfigRepository.getShowSpecialOfferOnLevelsLaunch()
            )
        ) {
            val count = getLaunchesCount()
            val value = ConfigRepository.featureFlagManager.getValue<Long>("show_rate_dialog_on_launch")
            // The pref defaults to showing. A flag value of 3 prompts on launches 3, 6, 9 and so
            // on, and a value of 0 disables prompting without ever reaching a modulo by zero.
            if (PrefsHelper.getBoolean("de.dralelia.brainstorm.show_rate_dialog", true) && value > 0 && count % value == 0L) {
                if (ConfigRepository.featureFlagManager.getValue<Boolean>("is_api_review_available")) {
                    // Reads the "PREFS" file directly; 0 means the review was never recorded,
                    // which allows the review right away.
                    val lastShownTime = PrefsHelper.context.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                        .getLong("de.dralelia.brainstorm.rate_dialog_shown_time", 0L)
                    val currentTime = System.currentTimeMillis()
                    // The in-app review is requested at most once a week
                    if (lastShownTime == 0L || currentTime - lastShownTime >= 604800000L) {
                        viewModel.reviewCommands.value = Event(
                            LevelsViewModel.ReviewCommand.RateUsReviewCommand(ReviewLauncher(viewModel))
                        )
                    } else {
                        viewModel.reviewCommands.value =
                            Event(LevelsViewModel.ReviewCommand.RateUsDialogCommand)
                    }
                } else {
                    viewModel.reviewCommands.value =
                        Event(LevelsViewModel.ReviewCommand.RateUsDialogCommand)
                }
            }
        }
        // Runs on every start, so cards and banners reflect progress made in a game the user has
        // just left.
        loadData()
    }

    override fun startGame(item: GameType, vararg args: Any?) {
        // Every game started here gets its type's question time and a count of 10; only the math
        // games consume it.
        val complication = Complication(item.questionTime, 10)
        // Disabled game types never launch and lead to the subscription screen instead.
        if (item.isEnabled) {
            when (item) {
                GameType.TRAINING_COMPLEX -> startActivity(
                    Intent(
                        this,
                        TrainingDetailsActivity::class.java
                    )
                )

                GameType.QUICK_MATH,
                GameType.HARD_MATH,
                GameType.MATH_BALANCE,
                GameType.TRUE_FALSE,
                GameType.INPUT_MATH -> GameActivity.start(this, item, complication)

                GameType.TABLE_2048 -> startActivity(Intent(this, Levels2048Activity::class.java))

                GameType.TABLE_SCHULTE -> {
                    // The first extra argument may carry a table size; without one, the user picks
                    // from the level list.
                    val schulteTableLevel = args.firstOrNull() as? SchulteTableSize
                    if (schulteTableLevel != null) {
                        if (schulteTableLevel.isAvailable) {
                            startActivity(SubscriptionTwoActivity.createIntent(this))
                        } else {
                            SchulteTableActivity.launch(this, schulteTableLevel)
                        }
                    } else {
                        startActivity(Intent(this, SchulteLevelsActivity::class.java))
                    }
                }

                GameType.MULTIPLICATION_TABLE -> startActivity(
                    Intent(this, MultiplicationTableActivity::class.java)
                )

                // An optional first argument resumes a given memo state; otherwise the default
                // complexity of 3, 3, 3, 1 with both counters at 0 is used.
                GameType.POWER_MEMO -> {
                    PowerMemoActivity.start(
                        this,
                        args.firstOrNull() as? PowerMemoInitialStateGame
                            ?: PowerMemoInitialStateGame(
                                PowerMemoComplexity(3, 3, 3, 1),
                                0,
                                0
                            ),
                        null,
                        null
                    )
                }
            }
        } else {
            startActivity(SubscriptionTwoActivity.createIntent(this))
        }
    }

    /**
     * Only the first type-1 item, the header, is redrawn to show the loaded player.
     */
    override fun onPlayerLoaded() {
        adapter?.apply {
            player = LeaderboardsGameServicesManager.currentPlayer
            for (i in 0 until items.size) {
                if (getItemViewType(i) == 1) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
        // The flag defaults to true and is cleared by updateCurrentScores after a successful sync,
        // so metadata is requested on each player load until that sync succeeds.
        if (PrefsHelper.getBoolean("de.dralelia.2048.scores.updated", true)) {
            // Passing false lets Play Games answer from cached metadata; the buffer is handed to a
            // lifecycle-bound coroutine.
            leaderboardsManager.leaderboardsClient
                ?.loadLeaderboardMetadata(false)
                ?.addOnSuccessListener { data ->
                    data.get()?.let { buffer ->
                        lifecycleScope.launch {
                            updateCurrentScores(buffer)
                        }
                    }
                }
        }
    }

    /**
     * Reads the saved level index once from the flow. An index within the question list plays that
     * level, so with 20 questions index 19 plays and index 20 counts as finished. Finished games
     * show the host's final page for MATCHES or when config asks for inner games; otherwise they
     * open the cross-promo for the matching package, which is null for other games.
     */
    fun launchJsGameplay(game: JsGame) {
        lifecycleScope.launch {
            val manager = BrainOverLevelsManager.getInstance(application, game)
            val currentIndex = manager.dataSourceRepository.currentLevelIndexFlow.first()
            if (game == JsGame.MATCHES || ConfigRepository.isStartInnerJsGameInsteadOfApp()) {
                if (currentIndex <= manager.getQuestions().size.minus(1)) {
                    startBrainOverGame(this@LevelsActivity, game, manager.getLevel(currentIndex))
                } else {
                    startActivity(
                        Intent(
                            this@LevelsActivity,
                            BrainOverHostActivity::class.java
                        ).apply {
                            putExtra("isFinalPage", true)
                            putExtra("jsGame", game)
                        }
                    )
                }
            } else {
                if (currentIndex <= manager.getQuestions().size.minus(1)) {
                    startBrainOverGame(this@LevelsActivity, game, manager.getLevel(currentIndex))
                } else {
                    val packageName = when (game) {
                        JsGame.BRAIN_OVER -> "com.aldatra.brain.over"
                        JsGame.FIND_DIFFERENCES -> "com.aldatra.find.difference"
                        else -> null
                    }
                    CrossPromoManager.openPromoApp(this@LevelsActivity, packageName)
                }
            }
        }
    }

    /**
     * Any exception from loading games falls back to the default game list, so the screen is never
     * left empty; the coroutine is cancelled with the activity.
     */
    fun loadData() {
        lifecycleScope.launch {
            try {
                LevelsManager.getGames().let {
                    populateAdapter(this@LevelsActivity, it)
                }
            } catch (e: Exception) {
                populateAdapter(this@LevelsActivity, LevelsManager.LevelGames(LevelsManager.getDefaultGames()))
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; other
     * exceptions propagate.
     */
    fun isPackageFound(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Does nothing until the menu views exist. Each tick reloads the daily quests, and a failing
     * load counts as an empty list.
     */
    private fun observeQuests() {
        questsJob?.cancel()
        if (questsContainer != null && questsCounter != null) {
            questsJob = interval(TimeUnit.MINUTES).map {
                runCatching {
                    DraleLiaApplication.getQuestManager().getDailyQuests()
                }.getOrDefault(emptyList())
            }.onEach {
                // An empty list hides both views; it is checked first because "all completed"
                // would also be true for zero quests.
                if (it.isEmpty()) {
                    questsContainer!!.visibility = View.GONE
                    questsCounter!!.visibility = View.GONE
                } else {
                    // When all quests are done, the container is shown and the counter hidden;
                    // otherwise the counter shows the number left, so 5 quests with 2 done read
                    // "3".
                    val allCompleted = it.count { it.isCompleted() } == it.size
                    questsContainer!!.isVisible = allCompleted
                    questsCounter!!.isVisible = !allCompleted

                    if (!allCompleted) {
                        questsCounter!!.text = (it.size - it.count { it.isCompleted() }).toString()
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Redraws the first type-1 item so the header reflects a claimed reward.
     */
    private fun refreshQuestBanner() {
        adapter?.apply {
            val index = (0..items.size)
                .firstOrNull {
                    getItemViewType(it) == 1
                }
            index?.let { notifyItemChanged(it) }
        }
    }

    override fun onRewardClaimed(reward: QuestReward) {
        refreshQuestBanner()
    }

    companion object {
        /**
         * Builds the list in order: the header (1), an optional Christmas banner, then a weekly
         * banner or a countdown to the next weekly quest, then the games. After that come the
         * arena (13) and courses (12) at configured positions, the item 4 appended at the end, and
         * the promo items 5 to 8. Each insertion happens after the ones before it, so later
         * positions count the items already inserted.
         */
        private fun populateAdapter(activity: LevelsActivity, games: LevelsManager.LevelGames) {
            val itemList = arrayListOf<Any>().apply {
                add(1)

                val christmasTestEventManager =
                    DraleLiaApplication.getEventManager(EventType.CHRISTMAS)
                // The Christmas card appears only while the event runs and its super prize is not
                // yet flagged. Unfinished events get a banner whose button text depends on whether
                // the active quest id is 0, and finished events get the completed banner.
                if (christmasTestEventManager.isEventActive()) {
                    val eventDataSource = christmasTestEventManager.dataSource
                    if (!eventDataSource.isFlagSet(eventDataSource.superPrizeId)) {
                        if (!christmasTestEventManager.isAllQuestsCompleted()) {
                            add(
                                EventBannerViewItem(
                                    eventType = EventType.CHRISTMAS,
                                    title = activity.getString(R.string.christmas_quest_banner_message),
                                    buttonText = activity.getString(
                                        if (eventDataSource.activeQuestId == 0)
                                            R.string.test2024_task_header_background2
                                        else
                                            R.string.christmas_quest_banner_helpline
                                    ),
                                    iconResId = R.drawable.ic_event_banner_gift
                                )
                            )
                        } else {
                            add(
                                EventCompletedBannerViewItem(
                                    eventType = EventType.CHRISTMAS,
                                    title = activity.getString(R.string.christmas_quest_completed_banner_message),
                                    iconResId = R.drawable.ic_event_completed_banner_gift
                                )
                            )
                        }
                    }
                }

                val weeklyTestEventManager = DraleLiaApplication.getEventManager(EventType.WEEKLY)
                val isWeeklyQuestActive = weeklyTestEventManager.isEventActive()
                val dataSource = weeklyTestEventManager.dataSource
                // Same rule as Christmas for the weekly event. When it is not active or its prize
                // is claimed, a countdown banner may appear instead, if the flag and config allow
                // it and the quest is not time-limited.
                if (isWeeklyQuestActive && !dataSource.isFlagSet(dataSource.superPrizeId)) {
                    dataSource.resetProgress()
                    if (!weeklyTestEventManager.isAllQuestsCompleted()) {
                        add(
                            EventBannerViewItem(
                                eventType = EventType.WEEKLY,
                                title = activity.getString(R.string.weekly_quest_not_completed_banner_message),
                                buttonText = activity.getString(
                                    if (dataSource.activeQuestId == 0)
                                        R.string.test2024_task_header_background2
                                    else
                                        R.string.christmas_quest_banner_helpline
                                ),
                                iconResId = R.drawable.ic_weekly_not_completed
                            )
                        )
                    } else {
                        add(
                            EventCompletedBannerViewItem(
                                eventType = EventType.WEEKLY,
                                title = activity.getString(R.string.weekly_quest_completed_banner_message),
                                iconResId = R.drawable.ic_weekly_completed
                            )
                        )
                    }
                } else if (ConfigRepository.featureFlagManager
                        .getValue<Boolean>("is_time_until_next_weekly_quest_banner")
                    && ConfigRepository.isWeeklyEventAvailable()
                    && !dataSource.isTimeLimited
                ) {
                    // The next weekly quest starts one week after the last one was shown
                    val showTime = dataSource.questShowTime + 604800000L
                    val message = activity.getString(R.string.weekly_quest_next_banner_message)
                    add(
                        EventNextBannerViewItem(
                            eventType = EventType.WEEKLY,
                            title = message,
                            endOfWeek = showTime
                        )
                    )
                }

                addAll(games.allGames)

                val defaultArenaPosition = ConfigRepository.getLevelsArenaPosition()
                // A negative configured position leaves the item out; an out-of-range one is
                // clamped.
                if (defaultArenaPosition >= 0) {
                    add(clampIndex(this, defaultArenaPosition), 13)
                }
                val defaultCoursePosition = ConfigRepository.getLevelsCoursesPosition()
                if (defaultCoursePosition >= 0 && ConfigRepository.getCoursesConfig().isNotEmpty()) {
                    add(clampIndex(this, defaultCoursePosition), 12)
                }
                // Because item 4 is appended last, clamped promo positions land just before the
                // last two entries.
                add(4)
                val featureManager = ConfigRepository.featureFlagManager
                if (featureManager.getValue<Boolean>("levels_cross_promo_available")) {
                    val defaultPosition = featureManager.getValue<Long>("levels_promo_game_position")
                    // The remote position is a Long narrowed to Int before clamping.
                    add(clampIndex(this, defaultPosition.toInt()), 5)
                }
                if (featureManager.getValue<Boolean>("is_brain_over_banner_available")) {
                    val defaultPosition = featureManager.getValue<Long>("levels_brain_over_promo_position")
                    add(clampIndex(this, defaultPosition.toInt()), 6)
                }
                if (ConfigRepository.getLevelsFindDifferencesPromoPosition() >= 0) {
                    // The configured position is shifted by one, so a value of 3 inserts at index
                    // 4, subject to clamping.
                    add(clampIndex(this, ConfigRepository.getLevelsFindDifferencesPromoPosition().toInt() + 1), 7)
                }
                if (ConfigRepository.getLevelsMatchesPromoPosition() >= 0) {
                    add(clampIndex(this, ConfigRepository.getLevelsMatchesPromoPosition().toInt() + 1), 8)
                }
            }
            activity.adapter?.apply {
                // Items are replaced before the player is set, so the header redraw below shows
                // both the new list and the current player.
                replaceItems(itemList)
                player = LeaderboardsGameServicesManager.currentPlayer
                for (i in 0 until items.size) {
                    if (getItemViewType(i) == 1) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }

        /**
         * The level and game travel as intent extras that the host activity reads.
         */
        private fun startBrainOverGame(activity: LevelsActivity, jsGame: JsGame, gameLevel: GameLevel) {
            activity.startActivity(
                Intent(activity, BrainOverHostActivity::class.java).apply {
                    putExtra("gameLevel", gameLevel)
                    putExtra("jsGame", jsGame)
                }
            )
        }

        // Positions outside the list fall back to just before the last two items
        private fun clampIndex(itemList: ArrayList<*>, defaultPosition: Int): Int {
            // For example, with a 10-item list, position 15 becomes 8 and position -1 also becomes
            // 8.
            return if (defaultPosition < 0 || defaultPosition >= itemList.size) {
                itemList.size.minus(2)
            } else {
                defaultPosition
            }
        }

        /**
         * A null extra type opens the plain levels list; a shortcut value makes onCreate launch
         * that game on a fresh start.
         */
        fun createIntent(context: Context, extraType: String?): Intent {
            return Intent(context, LevelsActivity::class.java).apply {
                putExtra("de.dralelia.brainstorm.ShortcutExtras", extraType)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
