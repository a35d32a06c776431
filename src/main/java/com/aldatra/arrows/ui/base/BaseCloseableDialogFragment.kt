/*
 * Base for closable Compose dialogs that report how they ended to the game screen's back-stack
 * entry. An explicit action comes through dismissWithAction or setDialogResult; when the dialog is
 * dismissed without one, by close button, back press or otherwise, onDialogClosed runs and the
 * default action is written. The isActionSent flag makes the first result win, so a later dismiss
 * does not overwrite it.
 */
package com.aldatra.arrows.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.fragment.findNavController
import com.aldatra.arrows.R

abstract class BaseCloseableDialogFragment : BaseFragmentDialog() {

    @Composable
    protected open fun getCloseButtonPadding(): Dp? = null
    @Composable
    protected open fun getCloseButtonOffset(): Dp? = null
    /**
     * Result written when the dialog closes without an explicit action.
     */
    protected open fun getDefaultAction(): String = "close"

    /**
     * Once set, onDismiss and dismissWithAction skip writing another result.
     */
    private var isActionSent = false

    @Composable
    override fun RenderDialog() {
        CloseableDialogShell(
            onClose = { dismiss() },
            closeButtonPadding = getCloseButtonPadding(),
            closeButtonOffset = getCloseButtonOffset(),
            content = { RenderContent() },
        )
    }

    @Composable
    protected abstract fun RenderContent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press is routed to dismiss, so it ends in onDismiss and the default result; the
        // callback goes away with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isActionSent) {
            onDialogClosed()
            setDialogResult(getDefaultAction())
        }
        super.onDismiss(dialog)
    }

    protected abstract fun onDialogClosed()

    fun setDialogResult(action: String, extras: Map<String, String> = emptyMap()) {
        isActionSent = true

        // If the result entry is not on the back stack the lookup throws and nothing is written,
        // yet the flag is already set, so the default result is suppressed too.
        val savedStateHandle = try {
            findNavController()
                .getBackStackEntry(R.id.gameScreenResultValues)
                .savedStateHandle
        } catch (e: Throwable) {
            null
        }

        if (savedStateHandle != null) {
            // Extras go in before the action key, so an observer of the action key finds them
            // already set.
            extras.forEach { (key, value) ->
                savedStateHandle[key] = value
            }
            savedStateHandle["game_dialog_action"] = action
        }
    }

    protected fun dismissWithAction(action: String, extras: Map<String, String> = emptyMap()) {
        // Stops a second action, such as a double tap, once a result is recorded.
        if (isActionSent) return
        setDialogResult(action, extras)
        findNavController().popBackStack()
    }
}
