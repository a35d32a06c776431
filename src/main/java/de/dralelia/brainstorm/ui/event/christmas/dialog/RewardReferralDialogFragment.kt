/*
 * Shows the referral reward dialog and turns the view model's navigation commands into actions. A
 * share command opens the system chooser with the cached image and message, then closes both the
 * dialog and the hosting activity. A finish command only closes both. The two buttons forward
 * clicks through click listeners that differ only in an integer argument.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.extensions.observeEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.databinding.FragmentDialogRewardReferralBinding

class RewardReferralDialogFragment : BaseDialogFragment() {

    /**
     * Built through the factory so the view model receives an image share manager made from the
     * application.
     */
    private val vm: RewardReferralDialogViewModel by viewModels {
        RewardReferralDialogViewModel.RewardReferralDialogViewModelFactory(requireActivity().application)
    }

    override val viewModel: RewardReferralDialogViewModel
        get() = vm

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_reward_referral, container)
    }

    private val viewBinding by viewBinding(FragmentDialogRewardReferralBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each navigation command is handled only once
        vm.shareEvent.observeEvent(viewLifecycleOwner) { command ->
            when (command) {
                is NavigationViewCommand.ShareQuest -> {
                    // The URI goes both into the clip data and into EXTRA_STREAM, and with
                    // FLAG_GRANT_READ_URI_PERMISSION the receiving app gets read access to the
                    // cached image through the chooser.
                    val intent = Intent().apply {
                        clipData = ClipData.newRawUri(command.text, command.sharingUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, command.text)
                        putExtra(Intent.EXTRA_STREAM, command.sharingUri)
                        type = "image/*"
                    }
                    // Dismissing and finishing run right after the chooser starts, so the activity
                    // closes whether or not the user completes the share.
                    requireContext().startActivity(Intent.createChooser(intent, null))
                    this.dismiss()
                    requireActivity().finish()
                }
                NavigationViewCommand.FinishPage -> {
                    this.dismiss()
                    requireActivity().finish()
                }
                else -> {}
            }
        }

        viewBinding.shareReward.setOnClickListener(ReferralDialogClickListener(this, 0))
        viewBinding.okReferralComplete.setOnClickListener(ReferralDialogClickListener(this, 1))
    }

    companion object
}
