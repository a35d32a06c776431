/*
 * The Arrows gameplay screen: GamePlayScreen over the view model. The board view the screen reports
 * gets the loaded level and sends its events to the view model; arrows a booster removes are sent
 * off the board (magic, from its button or its tutorial, sends out the free ones), eraser mode lets the
 * board erase the tapped arrow, and a booster the add-booster dialog grants (through this entry's saved state) is counted once; a
 * blocked booster tap tells the player so. When the lives run out the out-of-lives dialog shows (no ad ever fills here, so
 * it offers only to close, which restarts the level).
 */
package com.aldatra.arrows.ui.gameplay

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.aldatra.arrows.R
import com.aldatra.arrows.ui.gameplay.dialog.OutOfLivesDialogScreen
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import com.aldatra.arrows.ui.gameplay.winlevel.UiFragment
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.helpers.PrefsHelper

@AndroidEntryPoint
class GamePlayFragment : UiFragment() {

    override val viewModel: GamePlayViewModel by viewModels()

    private var boardView: ArrowsBoardView? = null

    override fun onResume() {
        super.onResume()
        onScreenResumed()
    }

    @Composable
    override fun ScreenContent() {
        val isOutOfLives by viewModel.isOutOfLives.observeAsState(false)
        GamePlayScreen(
            model = viewModel,
            isPremiumUser = PrefsHelper.isDelBasidSet(),
            onPauseClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onSettingsClick = { findNavController().navigate(R.id.settingsFragment) },
            onBoardEvent = ::onBoardView,
            onBoosterZoneSizeChanged = {},
        )
        if (isOutOfLives) {
            Dialog(onDismissRequest = viewModel::restartLevel) {
                OutOfLivesDialogScreen(isFree = true, isLoading = false, onRecover = {}, onClose = viewModel::restartLevel)
            }
        }
    }

    private fun onBoardView(view: ArrowsBoardView) {
        boardView = view
        view.setOnEventListener(viewModel::onBoardEvent)
        viewModel.level.value?.let(view::setLevel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.level.observe(viewLifecycleOwner) { boardView?.setLevel(it) }
        viewModel.removeArrowEvent.observeEvent(viewLifecycleOwner) { boardView?.removeArrow(it) }
        viewModel.hintArrow.observe(viewLifecycleOwner) { boardView?.hintArrow = it }
        val rewards = findNavController().getBackStackEntry(R.id.gamePlayFragment).savedStateHandle
        rewards.getLiveData<BoosterType?>(GamePlayViewModel.KEY_BOOSTER_REWARD).observe(viewLifecycleOwner) { type ->
            type ?: return@observe
            rewards[GamePlayViewModel.KEY_BOOSTER_REWARD] = null
            viewModel.grantBooster(type)
        }
        viewModel.boosterBlockedEvent.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.arrows_booster_blocked, Toast.LENGTH_SHORT).show()
        }
        viewModel.eraserModeUiState.observe(viewLifecycleOwner) { boardView?.isEraserMode = it.isActive }
        viewModel.applyMagicEvent.observeEvent(viewLifecycleOwner) { viewModel.applyMagic() }
        viewModel.tutorialMagicEvent.observeEvent(viewLifecycleOwner) { viewModel.applyMagic() }
    }

    override fun onDestroyView() {
        boardView = null
        super.onDestroyView()
    }
}
