/*
 * Base for Compose-rendered bottom sheets: onCreateView hosts the subclass's RenderSheetContent in
 * a ComposeView, and onStart sizes and configures the sheet's behavior from heightRatio once the
 * dialog exists. The subclass's view model receives onResume calls, and its actions are observed
 * from onViewCreated.
 */
package com.aldatra.arrows.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.aldatra.arrows.ui.base.navigation.NavigationCommand
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Share of screen height used when sizing the sheet in onStart; subclasses may override it.
     */
    open val heightRatio: Float = 0.5f

    abstract fun getViewModel(): BaseViewModel

    @Composable
    protected abstract fun RenderSheetContent()

    override fun getTheme(): Int = com.aldatra.arrows.R.style.Arrows_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the value returned by getTheme, so the dialog uses that style.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Width fills the sheet while height wraps content; the composition is disposed when the
        // view tree lifecycle is destroyed, so it lives with the fragment's view.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                RenderSheetContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getViewModel().onResume()
    }

    override fun onStart() {
        super.onStart()
        // Both lookups return early instead of failing, so nothing is configured if the dialog is
        // not a BottomSheetDialog or the sheet view is missing.
        val bottomSheetDialog = (dialog as? BottomSheetDialog) ?: return
        val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val screenHeight = resources.displayMetrics.heightPixels
        BottomSheetBehavior.from(sheet).apply {
            // Pixel height is screen height times heightRatio, truncated: a 2340 px screen at 0.5
            // gives 1170.
            maxHeight = (screenHeight * heightRatio).toInt()
            isFitToContents = true
            skipCollapsed = true
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeActions(getViewModel().commands)
    }

    /**
     * Carries out the view model's navigation commands on this sheet's NavController; Back closes
     * the sheet.
     */
    private fun observeActions(commands: LiveData<Event<NavigationCommand>>) {
        commands.observeEvent(viewLifecycleOwner) { command ->
            when (command) {
                is NavigationCommand.To -> findNavController().navigate(command.directions)
                NavigationCommand.Back -> dismiss()
                is NavigationCommand.PopTo -> findNavController().popBackStack(command.destinationId, command.inclusive)
                NavigationCommand.NavigateToHome -> requireActivity().finish()
            }
        }
    }

    companion object {
    }
}
