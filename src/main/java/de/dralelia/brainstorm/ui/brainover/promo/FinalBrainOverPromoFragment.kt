/*
 * Shows the final cross-promotion screen. The play button and the close button each write an
 * Action into the view model's action LiveData instead of acting directly. The fragment observes
 * that LiveData with the view lifecycle and performs the action itself: opening the promoted app
 * through CrossPromoManager or finishing the activity. Navigation commands from the view model are
 * handled separately through observeNavigation.
 */
package de.dralelia.brainstorm.ui.brainover.promo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.FragmentBrainOverFinalPromoBinding
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.helpers.CrossPromoManager

class FinalBrainOverPromoFragment : BaseFragment(R.layout.fragment_brain_over_final_promo) {

    /**
     * Binds to the root returned by requireView, so it must not be read before the view exists.
     */
    private val viewBinding: FragmentBrainOverFinalPromoBinding by viewBinding { fragment: Fragment ->
        FragmentBrainOverFinalPromoBinding.bind(
            fragment.requireView()
        )
    }

    /**
     * Renames the generated getter so it does not clash on the JVM with the getViewModel()
     * override below.
     */
    @get:JvmName("getScreenViewModel")
    private val viewModel by viewModels<FinalBrainOverPromoViewModel>()

    override fun getViewModel(): FinalBrainOverPromoViewModel = viewModel

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeNavigation(viewModel.navigationCommands)
        viewBinding.playButton.setOnClickListener { viewModel.action.value = FinalBrainOverPromoViewModel.Action.OpenStore }
        viewBinding.closeButton.setOnClickListener { viewModel.action.value = FinalBrainOverPromoViewModel.Action.Close }
        viewModel.action.observe(viewLifecycleOwner) {
            when (it) {
                FinalBrainOverPromoViewModel.Action.OpenStore -> CrossPromoManager.openPromoApp(
                    requireActivity(),
                    "com.aldatra.brain.over"
                )
                FinalBrainOverPromoViewModel.Action.Close -> requireActivity().finish()
            }
        }
    }
}
