/*
 * Renders the level-complete screen in Compose from WinLevelViewModel LiveData and wires up the x2
 * reward flow around it. When reviewFlowEnabled is true, the fragment waits for the ad init
 * result, builds a rewarded video manager and feeds its callbacks into view-model state. The view
 * model asks for an ad through showRewardedAdCommand. A granted reward posts
 * coinFlyAnimationEvent, and that event's observer marks the reward delivered, hides the button
 * and starts the coin fly. Back presses, toasts and the review prompt also arrive as view-model
 * events observed on the view lifecycle.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.ads.rewarded.ironsource.collectRewardedAds
import com.aldatra.utils.AppUtils
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import javax.inject.Inject

@AndroidEntryPoint
class WinLevelFragment : UiFragment() {
    /**
     * Stays null unless reviewFlowEnabled was true and initialization succeeded;
     * handleShowRewardedAdCommand takes its fallback branch while it is null.
     */
    var ironSourceRewardedVideoManager: IronSourceRewardedVideoManager? = null

    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    override val viewModel: WinLevelViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return to this fragment from another activity.
        viewModel.tryShowNativeReviewFlow()
    }

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    @Composable
    override fun ScreenContent() {
        // Seeded with the current value so the first composition can draw at once; nothing is
        // drawn while this stays null.
        val bonusCoinsEarned by viewModel.bonusCoinsEarned.observeAsState(viewModel.bonusCoinsEarned.value)
        val displayedCoins by viewModel.displayedCoins.observeAsState(0)
        val x2InProgressState by viewModel.x2InProgress.observeAsState(false)
        // Until x2ButtonVisible emits, visibility falls back to whether the review flow is
        // enabled.
        val x2VisibleState by viewModel.x2ButtonVisible.observeAsState(viewModel.reviewFlowEnabled)

        bonusCoinsEarned?.let { bonusCoins ->
            val completedLevelNumber = viewModel.completedLevelNumber
            val earnedCoins = viewModel.earnedCoins
            // Lives spent map to stars as 0 → 3, 1 → 2, and 2 or more → 1; negative counts are
            // clamped to 3.
            val stars = (3 - viewModel.livesSpent).coerceIn(1, 3)
            WinLevelScreen(
                coinsTotal = bonusCoins + earnedCoins,
                toolbarCoins = displayedCoins,
                coinsEarned = earnedCoins,
                levelNumber = completedLevelNumber,
                pendingCoins = earnedCoins,
                won = true,
                x2InProgress = x2InProgressState,
                x2Visible = x2VisibleState,
                onX2Click = viewModel::onX2Click,
                onCoinsArrived = viewModel::onPrimaryCoinFlyFinished,
                onNextLevel = viewModel::onNextClick,
                onHome = { requireActivity().finish() },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back behaves exactly like the Next button, and the callback is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onNextClick()
        }
        if (viewModel.reviewFlowEnabled) {
            // Each successful init result builds a new manager that replaces the field; on
            // failure, initialization is started again.
            ironSourceInitManager.initState.observe(viewLifecycleOwner) { isSuccessful ->
                if (isSuccessful) {
                    ironSourceRewardedVideoManager = IronSourceRewardedVideoManager(
                            requireActivity(),
                            getString(2132017185),
                            AnalyticsManager.analytics
                        ).also { manager ->
                            viewLifecycleOwner.collectRewardedAds(
                                manager,
                                object : RewardedAdCollector {
                                    override fun onAvailabilityChanged(available: Boolean) {
                                        // Availability is mirrored into the view model so the
                                        // screen logic can react to it.
                                        viewModel.rewardedAdAvailable.value = available
                                    }

                                    override fun onAdRewarded(reward: LevelPlayReward) {
                                        val model = viewModel
                                        val x2RewardName = model.getApplication<Application>().getString(2132018956)
                                        // Only a reward with the expected name counts, and only
                                        // before delivery; this posts the event, and the state
                                        // changes happen in the coinFlyAnimationEvent observer.
                                        if (reward.name == x2RewardName && model.x2RewardDelivered.value != true) {
                                            model.coinFlyAnimationEvent.value = Event(Unit)
                                        }
                                    }

                                    override fun onAdOpened() {
                                        // The flag is kept in the SavedStateHandle, so it survives
                                        // recreation of the fragment and its process.
                                        viewModel.savedStateHandle["win_level_rewarded_displayed"] = true
                                    }
                                }
                            )
                        }
                } else {
                    ironSourceInitManager.startInit()
                }
            }
        }
        viewModel.showRewardedAdCommand.observe(viewLifecycleOwner, ::handleShowRewardedAdCommand)
        // consume consumes each event once, and the delivered check turns any
        // second reward into a no-op.
        viewModel.coinFlyAnimationEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { event ->
            event.consume()?.let {
                val model = viewModel
                if (model.x2RewardDelivered.value != true) {
                    // The pending hide job is cancelled first so it cannot act on the button after
                    // the reward has taken over.
                    model.hideX2ButtonJob?.cancel()
                    model.hideX2ButtonJob = null
                    model.x2RewardDelivered.value = true
                    model.x2ButtonVisible.value = false
                    // A null count is treated as 0, so 5 becomes 6 and null becomes 1.
                    model.displayedCoins.value = (model.displayedCoins.value ?: 0) + 1
                    model.deliverX2CoinFlyReward()
                }
            }
        })
        viewModel.x2MessageEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let {
                // The toast text is one of two string resources, chosen by whether the device is
                // online.
                val textRes = if (AppUtils.isOnline(requireActivity().application)) 2132018418 else 2132018417
                Toast.makeText(requireContext(), textRes, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.reviewCommands.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { reviewCommand ->
                when (reviewCommand) {
                    is WinLevelViewModel.ReviewCommand.RateUsReviewCommand -> reviewCommand.reviewInfo(requireActivity())
                }
            }
        }
    }

    private fun handleShowRewardedAdCommand(event: Event<Int>?) {
        // A null event or already-consumed content ends the call without showing anything.
        val placementRes = event?.consume() ?: return
        val manager = ironSourceRewardedVideoManager
        if (manager != null) {
            manager.showAd(getString(placementRes))
        } else {
            // Without a rewarded manager the x2 button is restored and the view model is notified.
            val model = viewModel
            model.hideX2ButtonJob?.cancel()
            model.hideX2ButtonJob = null
            if (model.x2RewardDelivered.value != true && model.reviewFlowEnabled) {
                model.x2ButtonVisible.value = true
            }
            model.rewardedUnavailableEvent.value = Event(Unit)
        }
    }
}
