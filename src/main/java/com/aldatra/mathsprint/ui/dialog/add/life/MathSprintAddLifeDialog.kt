/*
 * Shows the add-life dialog as a window that cannot be dismissed, driven by its view model. On
 * entering composition the view model reports the screen once. When the dialog leaves composition
 * its reported flag is cleared, so the next showing reports again. Every button tap goes through a
 * view model method that receives the caller's callback. The life-slot flag picks the body text
 * and enables or disables the free button.
 */
package com.aldatra.mathsprint.ui.dialog.add.life

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.aldatra.mathsprint.R
import com.aldatra.mathsprint.ui.dialog.add.ContinueDialogCard

@Composable
internal fun MathSprintAddLifeDialog(
    viewModel: MathSprintAddLifeDialogViewModel,
    onAddLivesClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit,
    isLifeSlotAvailable: Boolean,
) {
    // The Unit key runs this effect once per time the dialog enters composition, not on each
    // recomposition.
    DisposableEffect(Unit) {
        viewModel.reportScreenOnce()
        onDispose {
            //Allow dialog report creation
            viewModel.screenReported = false
        }
    }
    // Each lambda hands the outer callback to the view model rather than calling it directly.
    AddLifeDialogWindow(
        onAddLivesClick = { viewModel.onFreeClick(onAddLivesClick) },
        onSubscribeClick = { viewModel.onBuyClick(onSubscribeClick) },
        onCloseClick = { viewModel.onCloseClick(onCloseClick) },
        isLifeSlotAvailable = isLifeSlotAvailable,
    )

}

@Composable
private fun ContinueDialogContent(
    onAddLivesClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit,
    isLifeSlotAvailable: Boolean,
) {
    ContinueDialogCard(
        title = stringResource(id = R.string.continue_dialog_title),
        body = stringResource(
            id =
                if (isLifeSlotAvailable) {
                    R.string.continue_dialog_body
                } else {
                    R.string.continue_dialog_body_no_free_lifes
                }
        ),
        painter = painterResource(id = R.drawable.ic_heart),
        primartButtonText = stringResource(id = R.string.continue_dialog_free_button),
        secondaryButtonText = stringResource(id = R.string.continue_dialog_subscribe_button),
        onAddLivesClick = onAddLivesClick,
        onSubscribeClick = onSubscribeClick,
        onCloseClick = onCloseClick,
        primaryButtonEnabled = isLifeSlotAvailable
    )

}

@Composable
private fun AddLifeDialogWindow(
    onAddLivesClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onCloseClick: () -> Unit,
    isLifeSlotAvailable: Boolean,
) {
    // An empty dismiss handler, together with back press and outside taps turned off, leaves the
    // buttons as the only way out. Turning off the platform default width lets the card's own
    // width modifier decide the size.
    Dialog(
        onDismissRequest = {
            //Ignored
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        ContinueDialogContent(
            onAddLivesClick = onAddLivesClick,
            onSubscribeClick = onSubscribeClick,
            onCloseClick = onCloseClick,
            isLifeSlotAvailable = isLifeSlotAvailable,
        )
    }
}
