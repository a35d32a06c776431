/*
 * Builds and drives the quest list screen for one event type (weekly or Christmas) and turns user
 * actions into one-off LiveData events for the screen to observe. loadEventData reads the quests
 * from the event manager's data source and reward config off the main thread. It maps each entry
 * through EventItemMapper, then adds the header, dividers, claimed-state updates and, for weekly
 * events, a special offer, before publishing the list. The click handlers emit game, reward, toast
 * and product-details events. The rewarded-ad callbacks grant pendingReward, which the caller must
 * set before the ad pays out.
 */
package de.dralelia.brainstorm.ui.event.christmas

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.aldatra.utils.Event
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.data.WeeklyEventDataSource
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.ConsumableEventReward
import de.dralelia.brainstorm.event.models.EventReward
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestLineViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestSpecialOfferLineViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule
import de.dralelia.brainstorm.ui.event.christmas.list.EventSpecialOfferViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.QuestLineType
import de.dralelia.brainstorm.ui.event.christmas.list.QuestSpecialOfferLineType
import de.dralelia.brainstorm.ui.event.christmas.mapper.EventItemMapper
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class EventQuestsViewModel(
    application: Application,
    val eventType: EventType
) : BaseBillingViewModel(application), OnQuestItemClickListener,
    RewardedStatusCallback {
    /**
     * Passes the event type into the view model through the ViewModelProvider, which calls create
     * for each new instance; the cast is unchecked because every requested class gets an
     * EventQuestsViewModel.
     */
    class EventQuestViewModelFactory(
        private val application: Application,
        private val eventType: EventType
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EventQuestsViewModel(application, eventType) as T
        }
    }

    /**
     * Every data-source read and claimed-state lookup in this class goes through this manager,
     * chosen once by event type.
     */
    private val eventManager = DraleLiaApplication.getEventManager(eventType)

    private val itemMapper: EventItemMapper = EventItemMapper()

    val progressLiveData: MutableLiveData<Event<Complication>> = MutableLiveData()
    val eventRewardLiveData: MutableLiveData<Event<ConsumableEventReward>> = MutableLiveData()
    val productDetailsLiveData: MutableLiveData<Event<ProductDetails?>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    val toastLiveData: MutableLiveData<Event<EventQuestsModule.QuestBigRewardItem>> = MutableLiveData()

    val scrollToRewardLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val rewardClaimedLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    val questItemsLiveData: MutableLiveData<List<EventQuestsModule>> = MutableLiveData()
    val navigationLiveData: MutableLiveData<Int> = MutableLiveData()
    val isLoadingLiveData = MutableLiveData(true)

    /**
     * Only CHRISTMAS maps to the Christmas screen; every other event type is reported as the
     * weekly quests list.
     */
    override fun getMonitoringScreen(): MonitoringScreen =
        MonitoringScreen.EventQuestListScreen(
            if (eventType == EventType.CHRISTMAS) {
                Screen.CHRISTMAS_QUESTS_LIST
            } else Screen.WEEKLY_QUESTS_LIST
        )

    /**
     * Set by the caller before showing a rewarded ad; onRewarded consumes it and clears it.
     */
    var pendingReward: QuestReward? = null

    val rewardedVideoAvailableLiveData = MutableLiveData(false)

    val questClickHandler = QuestScrollPositionUpdater(this)

    init {
        eventManager.dataSource.apply {
            // Stamps the first time the quests are opened and keeps it on later opens, so the
            // header countdown runs from that first visit rather than from each screen creation.
            if (questShowTime == 0L) questShowTime = System.currentTimeMillis()
        }
    }

    fun loadEventData() {
        viewModelScope.launch {
            // The `when` has no else branch, so a new EventType needs its own config key here; the
            // config lookup runs on the IO dispatcher and the rest of the method resumes on the
            // main thread.
            val rewardConfigs = withContext(Dispatchers.IO) {
                when (eventType) {
                    EventType.WEEKLY -> {
                        ConfigRepository.getQuestsIntermediateRewardConfig("weekly_quests_intermediate_rewards")
                    }

                    EventType.CHRISTMAS -> {
                        ConfigRepository.getQuestsIntermediateRewardConfig("christmas_quests_intermediate_rewards")
                    }
                }
            }
            val eventDataSource = eventManager.dataSource
            val quests = eventDataSource.quests
            // Throws if the data source holds no EventQuest at all, so the quest list must contain
            // at least one quest.
            val lastQuest = quests.last { it is EventQuest }
            // With the final quest completed the whole list is shown. Otherwise the list ends
            // before the first consumable reward, so the grand reward cannot be claimed yet.
            val filteredList = if ((lastQuest as EventQuest).isCompleted()) {
                quests
            } else {
                quests.takeWhile { !(it is EventReward && it.isConsumable) }
            }
            val activeQuestId =
                eventDataSource.activeQuestId
            val questItems = filteredList.map { item ->
                when (eventType) {
                    EventType.WEEKLY -> itemMapper.mapWeekly(item, activeQuestId, rewardConfigs)
                    EventType.CHRISTMAS -> itemMapper.mapChristmas(item, activeQuestId, rewardConfigs)
                }
            }

            val items = buildList<EventQuestsModule> {
                add(
                    EventQuestsModule.Header(
                        eventDurationMs = (eventDataSource.questShowTime + eventDataSource.eventDuration),
                        headerImageResId = if (eventType == EventType.WEEKLY) R.drawable.weekly_quests_gradient else R.drawable.christmas_bg,
                        backgroundImageResId = if (eventType == EventType.WEEKLY) 0 else R.drawable.event_quest_bg
                    )
                )
                val dividerViewItems = QuestLineType.values()
                var activeQuestCount = 0
                var index = 0
                for (item in questItems) {
                    // Big rewards from the mapper are replaced by copies whose intermediate reward
                    // carries the claimed flag from the data source; a null intermediate reward
                    // stays null.
                    if (item is EventQuestsModule.QuestBigRewardItem) {
                        val itemName = item.rewardItem.name
                        val isAlreadyClaimed =
                            eventManager.dataSource.isRewardReceived(itemName)
                        add(
                            EventQuestsModule.QuestBigRewardItem(
                                item.rewardItem.copy(
                                    questIntermediateReward = item.rewardItem.questIntermediateReward?.copy(
                                        isAlreadyClaimed = isAlreadyClaimed
                                    )
                                )
                            )
                        )
                    } else {
                        add(item)
                        if (item is EventQuestsModule.QuestItem) {
                            // Counts every QuestItem, completed or not, so the special offer is
                            // placed by position in the list and not by progress.
                            activeQuestCount++
                            val questCompleted = item.eventItem.quest.isCompleted()
                            // The index wraps, so successive quest dividers take the line types at
                            // positions 0, 1, 2, 0, 1 and so on; each divider is drawn as
                            // completed when its quest is.
                            val lineType = dividerViewItems[index % 3]
                            add(
                                EventQuestsModule.QuestLineDivider(
                                    EventQuestLineViewItem(
                                        lineType,
                                        questCompleted
                                    )
                                )
                            )
                            index = (index + 1) % QuestLineType.values().size

                            // Special offer after a configured quest number (weekly quests only)
                            if (eventType == EventType.WEEKLY) {
                                // Read once per quest item inside the loop; week one of a
                                // WeeklyEventDataSource (active event id 1) has its own quest
                                // number, and every other week or data source uses the general
                                // one.
                                val specialOfferQuestNumber = when {
                                    eventDataSource is WeeklyEventDataSource && eventDataSource.getActiveEventId() == 1 -> {
                                        // First week - use special configuration
                                        Firebase.remoteConfig
                                            .getLong("special_offer_in_weekly_quests_after_quest_number_first_week").toInt()
                                    }
                                    else -> {
                                        // Use default configuration for all other weeks
                                        Firebase.remoteConfig
                                            .getLong("special_offer_in_weekly_quests_after_quest_number").toInt()
                                    }
                                }
                                
                                // The offer is inserted at most once, right after the divider of
                                // the quest whose running count equals the configured number; with
                                // a configured 3 it follows the third quest. A configured 0 or
                                // negative value never matches, because the count starts at 1. It
                                // also needs ad removal unset, no subscription and the feature
                                // flag on. In addition, either the app-level offer check passes,
                                // or the after-time flag is on while the stored special-offer
                                // preference is false.
                                if (activeQuestCount == specialOfferQuestNumber && 
                                    !PrefsHelper.isDelBasidSet() && 
                                    !PrefsHelper.isSubscribed() &&
                                    Firebase.remoteConfig
                                        .getBoolean("is_special_offer_in_weekly_quests_enabled") &&
                                    (AppHelper.canShowQuickBrainOffer() || 
                                     (Firebase.remoteConfig
                                         .getBoolean("is_special_offer_in_weekly_quests_enabled_after_time") &&
                                     !PrefsHelper.getBoolean("de.dralelia.da.special_offer", false)))
                                ) {
                                    try {
                                        // The same product id is fetched again in
                                        // onSpecialOfferClick when the cached details are missing.
                                        val productId = "sale_disable_ad"
                                        // The details the store has listed so far: without them (store
                                        // offline, product not listed) the offer and its divider are
                                        // dropped and the list is still built.
                                        val productDetails = checkNotNull(billingRepository.dataSource.productDetailsMap.getValue(productId).value)
                                        
                                        // Add special offer item; it stays locked until the quest is completed
                                        add(
                                            EventQuestsModule.QuestSpecialOfferItem(
                                                EventSpecialOfferViewItem(
                                                    if (questCompleted) R.drawable.event_special_offer_left_bg_done 
                                                    else R.drawable.event_special_offer_left_bg,
                                                    if (questCompleted) 2131100734 else 2131099689,
                                                    2132018764,
                                                    2132018759,
                                                    productDetails,
                                                    !questCompleted
                                                )
                                            )
                                        )
                                        
                                        // Add special offer divider
                                        add(
                                            EventQuestsModule.QuestSpecialOfferDivider(
                                                EventQuestSpecialOfferLineViewItem(
                                                    QuestSpecialOfferLineType(),
                                                    questCompleted
                                                )
                                            )
                                        )
                                    } catch (e: Throwable) {
                                        // Skip special offer if it cannot be built
                                    }
                                }
                            }
                        } else if (item is EventQuestsModule.QuestRewardItem && item.rewardItem.isConsumable) {
                            // A consumable reward always gets a divider of the SECOND line type,
                            // drawn as not completed.
                            val lineType = dividerViewItems[QuestLineType.SECOND.ordinal % 3]
                            add(
                                EventQuestsModule.QuestLineDivider(
                                    EventQuestLineViewItem(
                                        lineType,
                                        false
                                    )
                                )
                            )
                        }
                    }
                }

                // Runs on the list built so far inside buildList, i.e. on the already-updated big
                // rewards, so their claimed flags are current.
                val newItems = filter { item -> item is EventQuestsModule.QuestBigRewardItem }
                val firstNotClaimedRewardedButton =
                    newItems.firstOrNull { item -> (item as EventQuestsModule.QuestBigRewardItem).rewardItem.questIntermediateReward?.isAlreadyClaimed != true }
                if (firstNotClaimedRewardedButton != null) {
                    // The scroll event is emitted before questItemsLiveData receives the new list,
                    // so the screen may get the scroll request before it has the items.
                    scrollToRewardLiveData.value = Event(Unit)
                }
            }

            // Publishes the full list in one assignment on the main thread after all items are
            // added.
            questItemsLiveData.value = items
        }
    }

    override fun onAdOpened() {

    }

    override fun onRewarded(reward: LevelPlayReward) {
        pendingReward?.let {
            // Adds both the coins and the experience of the pending reward; with no pending reward
            // the callback does nothing.
            QuickBrainPlayer.addGold(it.coins)
            QuickBrainPlayer.addExperience(it.experience)
            // Cleared before the event fires so a repeated reward callback cannot grant the same
            // reward twice.
            pendingReward = null
            rewardClaimedLiveData.value = Event(Unit)
        }
    }

    override fun onAdDisplayFailed() {

    }

    override fun onRewardedAdLoaded() {

    }

    /**
     * Scrolls the list to the quest in progress when the screen comes back.
     */
    fun onResumed() {
        questClickHandler.run()
    }

    /**
     * Starts the quest's game: it begins at the quest's start level, with the quest's time and all
     * four operators. Completed quests ignore the click.
     */
    fun onQuestItemClick(questItem: EventQuestsModule.QuestItem) {
        val quest = questItem.eventItem.quest
        // Completed quests never start a game.
        if (quest.isCompleted()) return

        val complication = Complication(
            timeLimit = quest.gameSeconds,
            penalty = quest.startDifficultyLevel,
            operatorList = mutableSetOf(
                Complication.ComplicationType.PLUS,
                Complication.ComplicationType.MINUS,
                Complication.ComplicationType.MULTIPLICATION,
                Complication.ComplicationType.DIVISION
            ),
            quest = quest,
            eventType = eventType
        )
        // The screen observes this event to launch the game with the complication.
        progressLiveData.value = Event(complication)
    }

    /**
     * The intermediate reward click is tracked before the dialog is asked for.
     */
    fun onBigRewardViewItemClick(item: EventQuestsModule.QuestBigRewardItem) {
        trackMonitoring(
            MonitoringEvent.ClickQuestsClaimIntermediateReward(
                de.dralelia.brainstorm.analytics.monitoring.Event.CLAIM_INTERMEDIATE,
                mapOf("intermediate_reward_item" to item.rewardItem.name)
            )
        )
        // The clicked item itself is sent on to the screen, which decides how to show it.
        toastLiveData.value = Event(item)
    }

    fun onClaimRewardItemClick(item: EventQuestsModule.QuestClaimRewardItem) {
        // Only the consumable reward is passed on, not the list item that carries it.
        eventRewardLiveData.value = Event(item.consumableRewardItem)
    }

    fun onSpecialOfferClick(item: EventSpecialOfferViewItem) {
        // Locked offers are the ones whose quest was still open when the list was built, so clicks
        // on them are ignored until loadEventData runs again.
        if (item.isLocked) return

        // Use cached product details if available
        val productDetails = item.productDetails
        if (productDetails != null) {
            productDetailsLiveData.value = Event(productDetails)
        } else {
            // Otherwise load them from the billing repository
            viewModelScope.launch {
                try {
                    // first() suspends until the flow emits once, and that value, which may be
                    // null, is forwarded as is.
                    val details = billingRepository.getProductDetailsFlow("sale_disable_ad").first()
                    productDetailsLiveData.value = Event(details)
                } catch (e: Throwable) {
                    // Ignored: no product details to show
                }
            }
        }
    }

    override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) {
        // Mirrors the ad SDK's availability into LiveData, which starts as false until the first
        // callback arrives.
        rewardedVideoAvailableLiveData.value = isAvailable
    }
}
