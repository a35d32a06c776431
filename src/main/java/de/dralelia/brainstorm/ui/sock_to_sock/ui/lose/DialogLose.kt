/*
 * Shown when the sock-to-sock countdown runs out: retry restarts the level, home closes the game.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.lose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.databinding.DialogLoseSockToSockBinding
import de.dralelia.brainstorm.ui.sock_to_sock.ui.SockToSockActivity

class DialogLose : BaseDialog() {

    /**
     * The delegate binds to the view returned by onCreateView, so the binding is only usable from
     * onViewCreated onwards.
     */
    private val binding by viewBinding(DialogLoseSockToSockBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and taps outside the dialog do nothing, so the player has to choose retry
        // or home.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_lose_sock_to_sock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must be shown by SockToSockActivity, otherwise this cast throws. It shares
        // that activity's view model, which is how the button taps reach the game.
        val viewModel = (requireActivity() as SockToSockActivity).viewModel
        binding.buttonRetry.setOnClickListener {
            // The signal is wrapped in an Event so the activity's observer acts on it once, then
            // the dialog closes itself.
            viewModel.restartLiveEvent.value = Event(Unit)
            dismiss()
        }
        binding.buttonHome.setOnClickListener {
            // Asks the activity to close the game screen. The dialog is then dismissed just as it
            // is after a retry.
            viewModel.closeScreenLiveEvent.value = Event(Unit)
            dismiss()
        }
    }
}
