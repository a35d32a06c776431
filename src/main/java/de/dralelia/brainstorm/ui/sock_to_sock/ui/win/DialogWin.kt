/*
 * Shown when a sock-to-sock level is passed: it shows the pairs matched and, on continue, asks the
 * game screen for the next level.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.win

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.databinding.DialogWinSockToSockBinding
import de.dralelia.brainstorm.ui.sock_to_sock.ui.SockToSockActivity

class DialogWin : BaseDialog() {

    /**
     * The delegate binds to the view returned by onCreateView, so the binding is only usable from
     * onViewCreated onwards.
     */
    private val binding by viewBinding(DialogWinSockToSockBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and taps outside the dialog do nothing, so the player can only leave
        // through the continue button.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_win_sock_to_sock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must be shown by SockToSockActivity, otherwise this cast throws. It reads the
        // score from that activity's view model and sends its requests to it.
        val viewModel = (requireActivity() as SockToSockActivity).viewModel
        // Observing with the view's lifecycle stops updates once the dialog view is destroyed. If
        // the score text is already set, it is shown as soon as observation starts.
        viewModel.scoreText.observe(viewLifecycleOwner) {
            binding.scoreText.text = it
        }
        binding.buttonNext.setOnClickListener {
            // The request for the next level is wrapped in an Event so it is handled once, and it
            // is sent before the dialog is dismissed.
            viewModel.nextLevelLiveEvent.value = Event(Unit)
            dismiss()
        }
    }
}
