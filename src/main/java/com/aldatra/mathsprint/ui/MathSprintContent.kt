/*
 * The root of the Math Sprint screen. It shows the difficulty picker or a running level from the
 * gameplay view model's state, and over a level the dialog that fits it: level complete, game
 * over, or the offer of more time or one more life. The tutorial dialog comes on top before the
 * first game. Without an expression source or a config the game cannot run, and onInitFailed is
 * called; the Home buttons use the same callback to leave.
 */
package com.aldatra.mathsprint.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.MathSprintReward
import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.analytics.MonitoringEvent
import com.aldatra.mathsprint.ui.dialog.MathSprintMessageDialog
import com.aldatra.mathsprint.ui.dialog.add.ContinueDialogCard
import com.aldatra.mathsprint.ui.dialog.add.life.MathSprintAddLifeDialog
import com.aldatra.mathsprint.ui.dialog.add.life.MathSprintAddLifeDialogViewModel
import com.aldatra.mathsprint.ui.dialog.add.time.MathSprintAddTimeDialogViewModel
import com.aldatra.mathsprint.ui.dialog.lose.MathSprintLoseDialogViewModel
import com.aldatra.mathsprint.ui.dialog.win.MathSprintWinDialogViewModel
import com.aldatra.mathsprint.ui.gameplay.MathSprintGameplayScreen
import com.aldatra.mathsprint.ui.gameplay.MathSprintViewModel
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintContinueOffer
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintResult
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintUiState
import com.aldatra.mathsprint.ui.start.MathSprintDifficultyScreen
import com.aldatra.mathsprint.ui.start.MathSprintDifficultyViewModel
import com.aldatra.mathsprint.ui.tutorial.MathSprintTutorialViewModel

/**
 * Chooses the screen from uiState on each recomposition and draws at most one result or continue
 * dialog over a running level; the view models are passed in, so their state lives in the caller's
 * instances.
 */
@Composable
internal fun MathSprintContent(
    tutorialVM: MathSprintTutorialViewModel,
    onInitFailed: () -> Unit,
    gameplayVM: MathSprintViewModel,
    difficultyVM: MathSprintDifficultyViewModel,
    winVM: MathSprintWinDialogViewModel,
    loseVM: MathSprintLoseDialogViewModel,
    addTimeVM: MathSprintAddTimeDialogViewModel,
    addLifeVM: MathSprintAddLifeDialogViewModel,
) {
    // This check runs before any state is read: if either value is missing nothing is drawn, not
    // even the tutorial, and the return skips the rest of the body.
    if (MathSprint.expressionSource == null || MathSprint.config == null) {
        // onInitFailed runs from an effect keyed on Unit, so it fires once after composition
        // rather than during it or on every recomposition.
        LaunchedEffect(Unit) { onInitFailed() }
        return
    }
    // Each new uiState value recomposes this function and can swap the screen or the dialog.
    val state by gameplayVM.uiState.collectAsState()
    // Binding state to current lets the branches smart-cast, which the delegated state property
    // does not allow.
    when (val current = state) {
        // While loading, an empty full-size box holds the space until the picker or a level is
        // ready.
        MathSprintUiState.Loading -> Box(modifier = Modifier.fillMaxSize())
        is MathSprintUiState.PickDifficulty -> {
            val view = LocalView.current
            // The picker draws behind the system bars itself; its content turns padding back on
            // when it leaves.
            DisposableEffect(Unit) {
                // Keyed on Unit, this runs once each time the picker enters composition and not on
                // each recomposition; onDispose is empty, so padding is not restored here.
                view.setBottomPaddingEnabled(paddingEnabled = false)
                difficultyVM.reportScreenOnce()
                onDispose { }
            }
            // On Start the monitoring event is sent first, then showIfNeeded runs, then the level
            // starts, so isVisible is already set when the gameplay screen reads it as its paused
            // flag.
            MathSprintDifficultyScreen(
                difficulty = current.selected,
                viewModel = difficultyVM,
                onDifficultySelected = gameplayVM::selectDifficulty,
                onStart = { difficulty ->
                    MathSprintScreenViewModel.reportMonitoring(MonitoringEvent.ClickMathSprintDifficultyStart)
                    tutorialVM.showIfNeeded()
                    gameplayVM.start(difficulty)
                },
            )
        }
        is MathSprintUiState.Play -> {
            // The level stays paused as long as the tutorial dialog is visible.
            MathSprintGameplayScreen(gameplayVM, current, paused = tutorialVM.isVisible)
            // A result takes priority over an offer, and the first match is shown: result LOSE
            // with continueOffer ADD_TIME shows only the lose dialog, and with neither a result
            // nor an offer the level plays with no dialog.
            when {
                current.result == MathSprintResult.WIN -> WinDialog(winVM, gameplayVM, onInitFailed)
                current.result == MathSprintResult.LOSE -> LoseDialog(loseVM, gameplayVM, onInitFailed)
                // Add-life clicks go straight to the gameplay view model; isRewardAvailable is
                // read during composition, so the slot reflects its value at the last
                // recomposition.
                current.continueOffer == MathSprintContinueOffer.ADD_LIFE -> MathSprintAddLifeDialog(
                    viewModel = addLifeVM,
                    onAddLivesClick = { gameplayVM.watchRewarded(MathSprintReward.ADD_LIFE) },
                    onSubscribeClick = gameplayVM::restart,
                    onCloseClick = gameplayVM::declineContinue,
                    isLifeSlotAvailable = gameplayVM.isRewardAvailable(),
                )
                // Unlike the add-life buttons, the add-time clicks pass through addTimeVM before
                // reaching gameplayVM.
                current.continueOffer == MathSprintContinueOffer.ADD_TIME -> AddTimeDialog(addTimeVM, gameplayVM)
            }
        }
    }
    // Placed outside the when, so the tutorial draws over the picker, a level or a result dialog
    // alike.
    if (tutorialVM.isVisible) {
        DisposableEffect(Unit) {
            tutorialVM.reportScreenOnce()
            // Resetting screenReported when the dialog leaves composition means the next showing
            // starts with the flag false.
            onDispose { tutorialVM.screenReported = false }
        }
        // With no secondary text and no close handler, the primary button calling finish is the
        // only way out; the body is formatted with examplesPerLevel.
        MathSprintMessageDialog(
            title = stringResource(R.string.math_sprint_tutorial_title),
            body = stringResource(R.string.math_sprint_tutorial_body, gameplayVM.examplesPerLevel),
            primaryText = stringResource(R.string.math_sprint_tutorial_ok),
            onPrimaryClick = tutorialVM::finish,
            secondaryText = null,
            onSecondaryClick = {},
            onCloseClick = null,
        )
    }
}

/**
 * Next, Restart, Close and the Home link each go through the win view model before reaching the
 * gameplay view model or onHome, which is the caller's onInitFailed.
 */
@Composable
private fun WinDialog(
    viewModel: MathSprintWinDialogViewModel,
    gameplayVM: MathSprintViewModel,
    onHome: () -> Unit,
) {
    DisposableEffect(Unit) {
        viewModel.reportScreenOnce()
        onDispose { viewModel.screenReported = false }
    }
    MathSprintMessageDialog(
        title = stringResource(R.string.math_sprint_win_title, gameplayVM.level),
        body = stringResource(R.string.math_sprint_win_body, gameplayVM.solved),
        primaryText = stringResource(R.string.math_sprint_next_level),
        onPrimaryClick = {
            viewModel.onNextClick {
                // The interstitial is tried only when an ads delegate is set and enables it, and
                // always before nextLevel, which runs either way.
                MathSprint.adsDelegate?.let { ads ->
                    if (ads.isInterstitialEnabled) ads.interstitialBannerManager?.showInterstitial()
                }
                gameplayVM.nextLevel()
            }
        },
        secondaryText = stringResource(R.string.math_sprint_restart),
        onSecondaryClick = { viewModel.onRestartClick(gameplayVM::restart) },
        onCloseClick = { viewModel.onCloseClick(gameplayVM::backToDifficulty) },
        linkText = stringResource(R.string.math_sprint_home),
        onLinkClick = { viewModel.onHomeClick(onHome) },
    )
}

/**
 * Play again calls restart directly, while Home and Close go through the lose view model first.
 */
@Composable
private fun LoseDialog(
    viewModel: MathSprintLoseDialogViewModel,
    gameplayVM: MathSprintViewModel,
    onHome: () -> Unit,
) {
    DisposableEffect(Unit) {
        viewModel.reportScreenOnce()
        onDispose { viewModel.screenReported = false }
    }
    MathSprintMessageDialog(
        title = stringResource(R.string.math_sprint_lose_title),
        body = stringResource(R.string.math_sprint_lose_body, gameplayVM.level),
        primaryText = stringResource(R.string.math_sprint_play_again),
        onPrimaryClick = gameplayVM::restart,
        secondaryText = stringResource(R.string.math_sprint_home),
        onSecondaryClick = { viewModel.onHomeClick(onHome) },
        onCloseClick = { viewModel.onCloseClick(gameplayVM::backToDifficulty) },
    )
}

/**
 * Unlike the other result dialogs, this one builds its own Dialog that cannot be dismissed, around
 * ContinueDialogCard.
 */
@Composable
private fun AddTimeDialog(viewModel: MathSprintAddTimeDialogViewModel, gameplayVM: MathSprintViewModel) {
    DisposableEffect(Unit) {
        viewModel.reportScreenOnce()
        onDispose { viewModel.screenReported = false }
    }
    // Read once per composition and used for both the body and the primary button, so the two
    // always agree: with no reward the body shows the no-video text and the button is disabled.
    val rewardAvailable = gameplayVM.isRewardAvailable()
    // Back press and outside taps are turned off and onDismissRequest is empty, so only the card's
    // buttons close it; usePlatformDefaultWidth false lets the card set its own width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        ContinueDialogCard(
            title = stringResource(R.string.math_sprint_add_time_title),
            body = if (rewardAvailable) {
                stringResource(R.string.math_sprint_add_time_body, gameplayVM.addedTimeSeconds)
            } else {
                stringResource(R.string.math_sprint_add_time_body_no_video)
            },
            painter = painterResource(id = R.drawable.ic_math_sprint),
            primartButtonText = stringResource(R.string.math_sprint_add_time_button),
            secondaryButtonText = stringResource(R.string.math_sprint_restart),
            onAddLivesClick = { viewModel.onRewardClick { gameplayVM.watchRewarded(MathSprintReward.ADD_TIME) } },
            onSubscribeClick = { viewModel.onRestartClick(gameplayVM::restart) },
            onCloseClick = { viewModel.onCloseClick(gameplayVM::declineContinue) },
            primaryButtonEnabled = rewardAvailable,
        )
    }
}
