/*
 * Base for the arrows dialogs drawn in Compose from a view model: the dialog's view is a ComposeView
 * showing RenderDialog (by default Content on a rounded surface raised by getDialogElevation) in
 * the arrows theme over a transparent, full-width window. The view model learns of each resume and
 * its navigation commands are carried out on the NavController.
 */
package com.aldatra.arrows.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.aldatra.arrows.ui.base.navigation.handleNavigationCommand
import com.aldatra.arrows.ui.theme.arrowsTheme
import com.aldatra.utils.extensions.observeEvent

abstract class BaseFragmentDialog : DialogFragment() {

    abstract val viewModel: BaseViewModel

    @Composable
    abstract fun Content()

    @Composable
    open fun getDialogElevation(): Dp = 0.dp

    /** Runs when the player closes the dialog with its close button, before it is dismissed. */
    open fun onCloseClick() = Unit

    open fun getDismissTag(): String? = null

    @Composable
    open fun RenderDialog() {
        Surface(
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = getDialogElevation(),
        ) { Content() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { arrowsTheme { this@BaseFragmentDialog.RenderDialog() } }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.commands.observeEvent(viewLifecycleOwner) { handleNavigationCommand(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
