/*
 * Shows a dialog for adding a booster, with the booster type taken from its navigation arguments.
 * Content draws the dialog with addBoosterContent and passes it close and buy callbacks. When the
 * dialog is closed, a monitoring event is sent through the fragment-scoped view model, and
 * getDismissTag returns a fixed tag.
 */
package com.aldatra.arrows.ui.gameplay.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.aldatra.arrows.R
import com.aldatra.arrows.analytics.monitoring.MonitoringEvent
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DialogActionCallback

@AndroidEntryPoint
class AddBoosterDialogFragment : Hilt_AddBoosterDialogFragment() {

    /**
     * viewModels() scopes the view model to this fragment and creates it on first access.
     */
    override val viewModel: AddBoosterDialogViewModel by viewModels()
    private val navArgs: AddBoosterDialogFragmentArgs by navArgs()

    @Composable
    override fun Content() {
        // navArgs parses the fragment's arguments on first read, so a missing or null boosterType
        // throws here during composition.
        val boosterType = navArgs.boosterType
        addBoosterContent(
            boosterType = boosterType,
            onCloseClick = remember(this) { DialogActionCallback(this, 0) },
            onBuyClick = remember(this) { DialogActionCallback(this, 1) }
        )
    }

    @Composable
    override fun getDialogElevation(): Dp {
        return dimensionResource(R.dimen.d_dialog_elevation)
    }

    override fun onCloseClick() {
        viewModel.sendEvent(MonitoringEvent.ClickAddBoosterClose)
    }

    override fun getDismissTag(): String {
        return DIALOG_TAG
    }

    companion object {
        /**
         * The constant tag returned by getDismissTag.
         */
        private const val DIALOG_TAG = "add_booster_dismiss"
    }

}
