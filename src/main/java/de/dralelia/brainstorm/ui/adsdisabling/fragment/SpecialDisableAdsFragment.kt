package de.dralelia.brainstorm.ui.adsdisabling.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.FragmentDisableAdsSpecialBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.adsdisabling.DisableAdsViewModel

class SpecialDisableAdsFragment : Fragment(R.layout.fragment_disable_ads_special) {

    /**
     * Shared with the host activity, so the discount text reflects state owned outside this
     * fragment.
     */
    private val viewModel: DisableAdsViewModel by activityViewModels()
    private val binding by viewBinding(FragmentDisableAdsSpecialBinding::bind)

    /**
     * Starts enabled so back never leaves this screen directly; it only opens the exit dialog.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bPremium.setOnClickListener { findNavController().navigate(SpecialDisableAdsFragmentDirections.actionToPremium()) }
        // A null value clears the discount text instead of showing "null".
        viewModel.liveData.observe(viewLifecycleOwner) { binding.tvDiscount.text = it?.toString() }
        binding.tvTitle.setText(
            if (ConfigRepository.isRepeatedBestOfferEnabled())
                2132017631
            else
                2132017630
        )

        // Re-enabled on each view creation because the callback object outlives the view.
        backPressedCallback.isEnabled = true
        // Bound to the view lifecycle so the callback is removed when the view is destroyed and
        // not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Confirming finishes the whole activity, not just this fragment; the negative button only
     * dismisses the dialog.
     */
    private fun showExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017628)
            .setNegativeButton(2132017626, null)
            .setPositiveButton(2132017627) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }

}
