/*
 * Shows the 2048 game's pause dialog and turns its button clicks into actions on the host
 * activity. Each button only calls the view model, which wraps a command in an Event and sets it
 * into LiveData. The observer set up in onViewCreated consumes the command and then finishes the
 * game, restarts it, closes the dialog or opens the tutorial. Closing the dialog by any route runs
 * onDismiss.
 */
package de.dralelia.brainstorm.gamenumbers.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.databinding.DialogPause2048Binding
import de.dralelia.brainstorm.gamenumbers.Main2048ActivityCoinsRedesign
import de.dralelia.brainstorm.gamenumbers.Tutorial2048GameActivity

class DialogPause2048 : BaseDialogFragment() {

    private val viewBinding by viewBinding(DialogPause2048Binding::bind)
    override val viewModel by viewModels<DialogPause2048ViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_pause_2048, container)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Dismissing for any reason, including Continue and Close, asks the host to resume its
        // timer, but only when the host is that activity type.
        if (requireActivity() is Main2048ActivityCoinsRedesign) {
            val activity = requireActivity() as Main2048ActivityCoinsRedesign
            activity.resumeTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Calls trackScreen on every resume, so returning from the tutorial activity opened below
        // calls it again.
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to the dialog's view, so
        // commands stop arriving once that view is destroyed.
        viewModel.commands.observe(viewLifecycleOwner) { event ->
            // Each command is handled only once
            val command = event?.consume() ?: return@observe
            when (command) {
                is DialogPause2048ViewModel.Command.Home -> {
                    // Releases the interstitial banner manager, if there is one, before finishing
                    // the host. The dismiss that follows also runs the resumeTimer check in
                    // onDismiss.
                    val activity = requireActivity() as Main2048ActivityCoinsRedesign
                    activity.interstitialBannerManager?.release()
                    activity.finish()
                    dismiss()
                }

                is DialogPause2048ViewModel.Command.Continue -> {
                    dismiss()
                }

                is DialogPause2048ViewModel.Command.Restart -> {
                    val activity = requireActivity() as Main2048ActivityCoinsRedesign
                    // Restart goes through the host's onContinueGame; dismissing afterwards then
                    // resumes the timer through onDismiss.
                    activity.onContinueGame()
                    dismiss()
                }

                is DialogPause2048ViewModel.Command.HowToPlay -> {
                    val activity = requireActivity() as Main2048ActivityCoinsRedesign
                    // The tutorial opens on top while the dialog stays open, because this branch
                    // does not dismiss.
                    activity.startActivity(Tutorial2048GameActivity.createIntent(activity))
                }

                DialogPause2048ViewModel.Command.Close -> {
                    dismiss()
                }
            }
        }

        viewBinding.apply {
            btnClose.setOnClickListener {
                viewModel.close()
            }
            btnHome.setOnClickListener {
                viewModel.sendHome()
            }
            btnContinue.setOnClickListener {
                // The Continue button calls pause(), which posts Command.Continue, so its only
                // effect is dismissing the dialog.
                viewModel.pause()
            }
            btnRestart.setOnClickListener {
                viewModel.restart()
            }
            btnHowToPlay.setOnClickListener {
                viewModel.showHowToPlay()
            }
        }
    }

    companion object
}
