/*
 * Shows the quest list of an event and reacts to what its view model emits. onCreate subscribes to
 * the view model's LiveData streams. Quest items feed the recycler adapter, wrapped one-shot
 * values open reward or offer dialogs, start a game, or show a toast, and navigation positions
 * scroll the list. Each one-shot value is read through consume(), and a null result does nothing.
 * onResume asks the view model to reload, and startGame picks the game screen from the quest's
 * game type, using a coroutine on the 2048 path because it reads a flow and config values. The
 * event type comes from the launch intent and must be readable before the view model, title or
 * dialogs are built.
 */
package de.dralelia.brainstorm.ui.event.christmas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.core.adapter.submitAdapterItemsAndCallback
import com.aldatra.core.viewbinding.innerViewBindingActivity
import com.aldatra.utils.extensions.EventResumedObserver
import com.aldatra.utils.peekValue
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.databinding.ActivityEventQuestsBinding
import de.dralelia.brainstorm.databinding.BaseLayoutWithTitleBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.Reach2048TileEventQuest
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoins
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.Gameplay2048RedesignState
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.quest.models.GameBoundQuest
import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.datasource.DataSourceRepository
import de.dralelia.brainstorm.ui.event.christmas.dialog.ChristmasRewardDialogFragment
import de.dralelia.brainstorm.ui.event.christmas.dialog.QuestIntermediateRewardDialogFragment
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsAdapter
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.ui.home.DisableAdPurchasesListener
import de.dralelia.brainstorm.ui.memo.PowerMemoActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import de.dralelia.brainstorm.ui.specialoffer.DialogSpecialOfferApp
import de.dralelia.brainstorm.util.ext.handleSpecialOfferPurchase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.max
import timber.log.Timber

class EventQuestsActivity : FullScreenActivity(), DisableAdPurchasesListener {

    /**
     * Bound to the view with id rootLayout, which belongs to the base layout with a title.
     */
    private val baseBinding by viewBinding(BaseLayoutWithTitleBinding::bind, R.id.rootLayout)

    // The quests layout is bound inside the content container of the base layout.
    private val resourceBinding by innerViewBindingActivity { _: EventQuestsActivity ->
        ActivityEventQuestsBinding.bind(baseBinding.root.findViewById<View>(2131362929)!!)
    }

    /**
     * The factory needs eventType, so creating the view model also reads the intent extra; both
     * are first touched in onCreate.
     */
    val viewModel by viewModels<EventQuestsViewModel> {
        EventQuestsViewModel.EventQuestViewModelFactory(application, eventType)
    }

    /**
     * Reads the serializable extra put by start(); a missing extra or another type makes this cast
     * throw on first access.
     */
    val eventType: EventType by lazy { intent.getSerializableExtra("extra_event_type") as EventType }

    /**
     * Built lazily with the view model, so it is only created once the view model can be.
     */
    private val adapter by lazy {
        EventQuestsAdapter(viewModel)
    }

    /**
     * One scroller instance is reused for every navigation event; its target position is set again
     * before each scroll.
     */
    private val smoothScroller by lazy { SmoothScroller(this) }

    /**
     * Created on the first scroll-to-reward event after ad init reports true, then kept and reused
     * on later events.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * Holds the pending 2048 launch coroutine so a new start cancels the previous one instead of
     * launching two screens.
     */
    private var loadJob: Job? = null

    /**
     * Remembers the pending init-state observer so a repeated scroll-to-reward event replaces it
     * rather than stacking observers.
     */
    private var initStateObserver: Observer<Boolean>? = null

    /**
     * The when covers both event types: CHRISTMAS uses app_name_original and WEEKLY uses app_name.
     */
    override val appName: String
        get() = when (eventType) {
            EventType.CHRISTMAS -> getString(R.string.app_name_original)
            EventType.WEEKLY -> getString(R.string.app_name)
        }

    override val isHomeUpEnabled: Boolean
        get() = true

    /**
     * These two ids pair with the two bindings above: the base layout with a title, and the quests
     * layout bound inside it.
     */
    override val contentLayoutId: Int get() = R.layout.base_layout_with_title

    override val childLayoutId: Int get() = R.layout.activity_event_quests

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every new item list is submitted together with the view model's click handler.
        viewModel.questItemsLiveData.observe(this) { textItems ->
            resourceBinding.recyclerView.submitAdapterItemsAndCallback(textItems, viewModel.questClickHandler)
        }
        viewModel.isLoadingLiveData.observe(this) { isLoading ->
            resourceBinding.loadingImage.isVisible = isLoading
        }
        // A consumed complication is handed to startGame, which chooses the game screen.
        viewModel.progressLiveData.observe(this) { onceComplication ->
            onceComplication?.consume()?.let { complication ->
                startGame(complication)
            }
        }
        // The reward dialog receives both the reward and the event type as arguments.
        viewModel.eventRewardLiveData.observe(this) { onceReward ->
            onceReward?.consume()?.let { reward ->
                ChristmasRewardDialogFragment()
                    .apply {
                        arguments = bundleOf(
                            "extra_reward" to reward,
                            "extra_event_type" to eventType,
                        )
                    }
                    .show(supportFragmentManager, "rewardDialog")
            }
        }
        viewModel.toastLiveData.observe(this) { onceRewardText ->
            onceRewardText?.consume()?.let { reward ->
                val intermediateReward = reward.rewardItem.questIntermediateReward
                // Only rewards whose item carries an intermediate reward open a dialog; any other
                // consumed value is dropped silently.
                if (intermediateReward != null) {
                    QuestIntermediateRewardDialogFragment()
                        .apply {
                            arguments = bundleOf(
                                "extra_reward" to intermediateReward,
                                "extra_quest_item_name" to reward.rewardItem.name,
                                "extra_event_type" to eventType,
                            )
                        }
                        .show(supportFragmentManager, "intermediateRewardDialog")
                }
            }
        }
        viewModel.scrollToRewardLiveData.observe(this) { onceNone ->
            onceNone?.consume()?.let {
                // The rewarded video manager is created once, and used only after initialization
                // reports true; while it is false, initialization is started and this observer
                // runs again on the next state change.
                initStateObserver?.let { ironSourceInitManager.initState.removeObserver(it) }
                // On true the observer removes itself and clears the field, so it fires once; the
                // manager then reports status to the view model and loads an ad, and the
                // interstitial is loaded too if it is not ready.
                val observer = object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        val isInit = value
                        if (isInit) {
                            ironSourceInitManager.initState.removeObserver(this)
                            initStateObserver = null
                            rewardedVideoManager = (rewardedVideoManager ?: IronSourceRewardedVideoManager(
                                this@EventQuestsActivity,
                                getString(2132017186),
                                AnalyticsManager.analytics,
                            )).apply {
                                statusCallback = viewModel
                                loadAd()
                            }
                            interstitialBannerManager?.apply {
                                if (!isAdReady) {
                                    loadInterstitial()
                                }
                            }
                        } else {
                            ironSourceInitManager.startInit()
                        }
                    }
                }
                initStateObserver = observer
                // Bound to the activity lifecycle, so LiveData delivers the current init state as
                // soon as the activity is active and drops the observer on destroy.
                ironSourceInitManager.initState.observe(this, observer)
            }
        }
        viewModel.rewardClaimedLiveData.observe(this, EventResumedObserver(this) { onceNone ->
            onceNone.consume()?.let {
                // Shown only once per consumed value, through the resumed-event observer.
                Toast.makeText(this, R.string.reward_amount_added, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.navigationLiveData.observe(this) { position ->
            val layoutManager = resourceBinding.recyclerView.layoutManager as LinearLayoutManager
            // Scrolls to the item before the requested one so it stays in view above the target.
            // For example, position 5 targets 4, and position 0 stays 0 through max.
            smoothScroller.targetPosition = max(0, position - 1)
            layoutManager.startSmoothScroll(smoothScroller)
        }
        viewModel.productDetailsLiveData.observe(this) { onceProduct ->
            onceProduct?.consume()?.let {
                // The offer dialog reads the product back through specialOfferProduct, which peeks
                // at this same LiveData.
                DialogSpecialOfferApp().show(supportFragmentManager, "EventQuestsActivity")
            }
        }
        viewModel.billingStates.observe(this) { purchaseResult ->
            Timber.tag("EventQuestsActivity").d("getNewPurchase purchaseResult = %s", purchaseResult)
            // Only the ad-removal sale product is passed to handleSpecialOfferPurchase, with an
            // empty callback; other results are only logged.
            if (purchaseResult.productId == "sale_disable_ad") {
                handleSpecialOfferPurchase {}
            }
        }

        resourceBinding.recyclerView.run {
            // With no item animator, submitted list changes appear without change animations.
            itemAnimator = null
            adapter = this@EventQuestsActivity.adapter
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, including the return from a launched game, so the view
        // model can reload event data after play.
        viewModel.onResumed()
        viewModel.loadEventData()
    }

    /**
     * Starts the game for the given [complication] type.
     */
    private fun startGame(complication: Complication) {
        // Assumes every complication reaching here holds a GameBoundQuest; any other quest type
        // throws ClassCastException.
        val gameType = (complication.quest as GameBoundQuest).gameType
        when (gameType) {
            GameType.POWER_MEMO -> {
                // A fixed 4 by 4 grid with 5 correct cells in 2 clusters; the penalty comes from
                // the complication and the last argument is 0.
                val complexity = PowerMemoComplexity(
                    rowCount = 4,
                    columnCount = 4,
                    correctCount = 5,
                    clusterCount = 2,
                )
                PowerMemoActivity.start(
                    this,
                    PowerMemoInitialStateGame(complexity, complication.penalty, 0),
                    complication.quest,
                    eventType = eventType,
                )
            }

            GameType.TABLE_2048 -> {
                loadJob?.cancel()
                loadJob = lifecycleScope.launch {
                    // The TABLE_2048 game type must carry a Reach2048TileEventQuest, since its mode
                    // picks the starting 2048 mode.
                    val quest = complication.quest as Reach2048TileEventQuest
                    // The JS game flag chooses between the classic 2048 screen and the coin-based
                    // screens.
                    val isBrainOver = ConfigRepository.isJsGameEnabled(JsGame.BRAIN_OVER)
                    val gameMode = quest.gameModeType
                    if (!isBrainOver) {
                        startActivity(
                            Main2048Activity.createIntent(
                                context = this@EventQuestsActivity,
                                gameSize = gameMode,
                                eventType = eventType,
                                boosterConfig = ConfigRepository.getBoostersConfig(),
                            )
                        )
                    } else {
                        val sharedRepository = DataSourceRepository.getInstance(
                            context = this@EventQuestsActivity,
                            jsGame = JsGame.BRAIN_OVER,
                        )
                        // first() suspends until the flow emits once. If the flag is still false,
                        // the player gets twice the back-booster cost in gold one time, for
                        // example a cost of 50 gives 100, and the flag is then set.
                        val freeCoinsForBoosterAddedFirstTime = sharedRepository.freeCoinsForBoostersAddedFlow.first()
                        if (!freeCoinsForBoosterAddedFirstTime) {
                            QuickBrainPlayer.addGold(
                                ConfigRepository.getCoinsForBoosterBack() * 2
                            )
                            sharedRepository.setFreeCoinsForBoostersAdded()
                        }
                        // The DEFAULT redesign state opens the coin screen; any other state opens
                        // the redesigned one.
                        if (ConfigRepository.getGameplay2048RedesignState() == Gameplay2048RedesignState.DEFAULT) {
                            startActivity(
                                Main2048ActivityCoins.createIntent(
                                    context = this@EventQuestsActivity,
                                    gameSize = gameMode,
                                    actionType = eventType,
                                    coinsForBoosterBack = ConfigRepository.getCoinsForBoosterBack(),
                                    coinsForBoosterClean = ConfigRepository.getCoinsForBoosterClean(),
                                )
                            )
                        } else {
                            startActivity(
                                Main2048ActivityCoinsRedesign.newIntent(
                                    context = this@EventQuestsActivity,
                                    gameSize = gameMode,
                                    type = eventType,
                                    coinsForBackBooster = ConfigRepository.getCoinsForBoosterBack(),
                                    coinsForCleanBooster = ConfigRepository.getCoinsForBoosterClean(),
                                )
                            )
                        }
                    }
                }
            }
            else -> GameActivity.start(this, gameType, complication)
        }
    }

    /**
     * This screen offers no ad-disable product.
     */
    override val disableAdProduct: ProductDetails?
        get() = null

    /**
     * Peeks at the product without consuming the one-shot wrapper, so the observer above can still
     * react to it.
     */
    override val specialOfferProduct: ProductDetails?
        get() = viewModel.productDetailsLiveData.value.peekValue()

    /**
     * Only the sale product id starts a purchase; any other id is ignored.
     */
    override fun purchaseProduct(productId: String) {
        when (productId) {
            "sale_disable_ad" -> viewModel.launchPurchase(this, "sale_disable_ad")
        }
    }

    /**
     * SNAP_TO_START aligns the target item with the top of the list instead of the nearest edge.
     */
    inner class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
    }

    companion object {

        /**
         * CLEAR_TOP makes an existing instance in the task come forward with the activities above
         * it cleared, so copies do not stack; the extra key matches the one read by eventType.
         */
        fun start(packageContext: Context, eventType: EventType) {
            val intent = Intent(packageContext, EventQuestsActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("extra_event_type", eventType)
                }
            packageContext.startActivity(intent)
        }
    }
}
