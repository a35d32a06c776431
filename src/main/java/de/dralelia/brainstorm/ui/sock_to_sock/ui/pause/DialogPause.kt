/*
 * Shows a pause dialog over the sock-to-sock game. Each button sets the paused flag and posts a
 * command to the view model's LiveData. The observer acts on the command and then dismisses the
 * dialog. Continue and Close restart the host activity's timer, and Home finishes the activity.
 * The flag makes onDismiss skip its own timer restart, so the timer is not started twice.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.pause

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.databinding.DialogPauseSockToSockBinding
import de.dralelia.brainstorm.ui.sock_to_sock.ui.SockToSockActivity

class DialogPause : BaseDialog() {

    /**
     * The factory builds the view model with the application, which matches the view model's
     * constructor.
     */
    private val viewModel by viewModels<DialogPauseViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    private val binding by viewBinding(DialogPauseSockToSockBinding::bind)

    override fun hasThemeBackground(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_pause_sock_to_sock, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops receiving commands once the
        // dialog's view is destroyed.
        viewModel.commands.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { command ->
                when (command) {
                    is DialogPauseViewModel.Command.Continue,
                    is DialogPauseViewModel.Command.Close -> {
                        with((requireActivity() as SockToSockActivity).viewModel) {
                            // The timer restarts only if both checks pass. With timerPaused true
                            // and elapsedMillis 0, it stays stopped.
                            if (timerPaused && elapsedMillis > 0) {
                                timerPaused = false
                                startTimer()
                            }
                        }
                    }

                    is DialogPauseViewModel.Command.Home -> {
                        (requireActivity() as SockToSockActivity).finish()
                    }
                }
                // The dialog is dismissed after any command, and this dismiss also triggers
                // onDismiss.
                dismiss()
            }
        }

        binding.buttonContinue.setOnClickListener {
            // The flag must be set before the command is posted, because the observer calls
            // dismiss, and onDismiss then reads the flag.
            viewModel.paused = true
            viewModel.commands.value = Event(DialogPauseViewModel.Command.Continue)
        }

        binding.buttonHome.setOnClickListener {
            viewModel.paused = true
            viewModel.commands.value = Event(DialogPauseViewModel.Command.Home)
        }

        binding.buttonClose.setOnClickListener {
            viewModel.paused = true
            viewModel.commands.value = Event(DialogPauseViewModel.Command.Close)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resume the game timer only when no command has already handled it
        if (!viewModel.paused) {
            (activity as? SockToSockActivity)?.viewModel?.let { model ->
                if (model.timerPaused && model.elapsedMillis > 0) {
                    model.timerPaused = false
                    model.startTimer()
                }
            }
        }
    }

    companion object
}
