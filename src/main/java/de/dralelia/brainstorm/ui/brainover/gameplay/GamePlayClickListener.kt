/*
 * Sends each click of the play page to the game view model, using the fixed action id given when
 * the listener is built. Skip and, when no hint is pending, hint try three ways in turn: pay coins
 * from the stored balance, request a rewarded video through an action event, or show a tooltip
 * that hides after a delay. Balances are read from PrefsHelper, and coins are removed through
 * QuickBrainPlayer.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import android.view.View
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import kotlinx.coroutines.launch

/**
 * Clicks of the play page: 0 levels, 1 skip, 2 back, 3 hint, 4 restart, 5 go (reload), 6 next.
 * Next follows the same rules as skip, so it never passes a level for free.
 */
class GamePlayClickListener(private val fragment: GamePlayFragment, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.getViewModel()
        // An id outside 0 to 6 matches no branch and the click does nothing.
        when (id) {
            0 -> viewModel.navigateTo(GamePlayFragmentDirections.ActionGamePlayFragmentToLevelsFragment(viewModel.jsGame))
            1, 6 -> onSkipClick(viewModel)
            2 -> viewModel.navigateBack()
            3 -> onHintClick(viewModel)
            // reloadQuestion suspends, so it runs in the view model's scope and is cancelled when
            // the view model is cleared.
            4 -> viewModel.viewModelScope.launch { viewModel.reloadQuestion(viewModel.getCurrentLevel()) }
            5 -> viewModel.reloadGame(true)
        }
    }

    private fun onSkipClick(viewModel: GamePlayViewModel) {
        viewModel.run {
            val level = getCurrentLevel()
            if (isSkipLevelForCoins) {
                val goldBefore = PrefsHelper.getQuickBrainBigBox()
                // Too few coins, for example 30 stored against a cost of 50: loadingState fires
                // and nothing is charged.
                if (goldBefore < skipLevelCoinsCost.value) {
                    loadingState.value = Event(Unit)
                    return@run
                }
                // Coins are taken before the skip coroutine starts; errorState carries the balance
                // before and after, for example 80 to 30 at a cost of 50.
                QuickBrainPlayer.removeGold(skipLevelCoinsCost.value)
                errorState.value = Event(goldBefore to goldBefore - skipLevelCoinsCost.value)
                // level was read before launching, so skipping and loading the next question both
                // use the level the click happened on.
                viewModelScope.launch {
                    skipLevelAfterPass(level)
                    onNextQuestion(level)
                }
            } else if (isRewardedVideoAvailable.value == true) {
                actionEvents.value = Event("BrainOveSkipLevel")
            } else {
                isSkipButtonEnabled.value = true
                viewModelScope.launch { hideSkipLevelTooltipAfterDelay() }
            }
        }
    }

    private fun onHintClick(viewModel: GamePlayViewModel) {
        viewModel.run {
            // Hint data is prefetched on every hint click, whichever branch follows.
            viewModelScope.launch { prefetchHintData() }
            when (hintState.value) {
                GamePlayState.HintState.HintAvailableToShow -> onHintClicked()
                is GamePlayState.HintState.HintCountToShow -> viewModelScope.launch { reloadHintLevel() }
                else -> if (isHintAvailable) {
                    // Same balance check as skip, but any charge happens inside applyHintPenalty
                    // rather than here.
                    if (PrefsHelper.getQuickBrainBigBox() < hintCoinsCost.value) {
                        loadingState.value = Event(Unit)
                    } else {
                        viewModelScope.launch { applyHintPenalty() }
                    }
                } else if (isRewardedVideoAvailable.value == true) {
                    actionEvents.value = Event("BrainOverGamePlayHints")
                } else {
                    isHintButtonVisible.value = true
                    viewModelScope.launch { hideHintTooltipAfterDelay() }
                }
            }
        }
    }
}
