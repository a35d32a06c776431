package de.dralelia.brainstorm.ui.brainover.promo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.FragmentBrainOverFinalPromoBinding
import de.dralelia.brainstorm.helpers.openGooglePlay
import de.dralelia.brainstorm.ui.base.BaseFragment
import de.dralelia.brainstorm.ui.base.observeNavigation

/**
 * Final promo screen that either sends the user to the store listing or closes the host activity.
 */
class FinalBrainOverPromoFragment : BaseFragment(R.layout.fragment_brain_over_final_promo) {

    /**
     * The binding is built from requireView(), so it may only be read between onViewCreated and
     * view destruction.
     */
    private val viewBinding: FragmentBrainOverFinalPromoBinding by viewBinding { fragment: Fragment ->
        FragmentBrainOverFinalPromoBinding.bind(
            fragment.requireView()
        )
    }

    private val viewModel by viewModels<FinalBrainOverPromoViewModel>()

    override val baseViewModel: FinalBrainOverPromoViewModel
        get() = viewModel

    override val viewDataBinding: ViewBinding
        get() = viewBinding

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Navigation commands are collected here so the base fragment handles them for this
        // screen.
        observeNavigation(this, viewModel.navigationCommand)
        // Observed on viewLifecycleOwner so the observer is removed with the view and not doubled
        // after a view recreation.
        viewModel.action.observe(viewLifecycleOwner) {
            when (it) {
                FinalBrainOverPromoViewModel.Action.OpenStore -> openGooglePlay(
                    requireActivity(),
                    "com.aldatra.brain.over"
                )
                // Closing finishes the whole activity, not just this fragment.
                FinalBrainOverPromoViewModel.Action.Close -> requireActivity().finish()
            }
        }
    }
}
