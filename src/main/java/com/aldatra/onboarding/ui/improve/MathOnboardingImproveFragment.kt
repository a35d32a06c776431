/*
 * Areas-to-improve screen: one list of areas, as cards or as rows depending on the config, where
 * several areas can be ticked. Next is enabled once one is ticked and stores the choice through
 * the view model, which then moves the flow to the next stage.
 */
package com.aldatra.onboarding.ui.improve

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingImproveBinding
import com.aldatra.onboarding.ui.improve.adapter.ImprovesAdapter
import com.aldatra.onboarding.ui.improve.adapter.ImprovesVerticalAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MathOnboardingImproveFragment : Hilt_MathOnboardingImproveFragment() {

    @Inject
    lateinit var assistedFactory: MathOnboardingImproveViewModel.AssistedFactory

    /**
     * The flags come from the host's config: vertical rows, discount text, trial wording and the
     * trial switcher.
     */
    override val viewModel: MathOnboardingImproveViewModel by viewModels {
        MathOnboardingImproveViewModel.provideFactory(
            assistedFactory,
            isVertical = activityInterface.isScreenVisible,
            showDiscount = activityInterface.isBottomSheetSubsDiscountEnabled,
            durationMillis = 0L,
            hasTrial = activityInterface.isSkipAllowed,
            isTrialSwitcherEnabled = activityInterface.isAnalyticsEnabled,
        )
    }

    private val binding by viewBinding(FragmentMathOnboardingImproveBinding::bind)

    private val improvesAdapter by lazy { ImprovesAdapter(viewModel) }

    private val improvesVerticalAdapter by lazy { ImprovesVerticalAdapter(viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isVertical = activityInterface.isScreenVisible
        binding.rvImproves.isVisible = !isVertical
        binding.rvImprovesVertical.isVisible = isVertical
        binding.rvImproves.itemAnimator = null
        binding.rvImprovesVertical.itemAnimator = null
        binding.rvImproves.adapter = improvesAdapter
        binding.rvImprovesVertical.adapter = improvesVerticalAdapter

        viewModel.improveItemsLiveData.observe(viewLifecycleOwner) {
            binding.rvImproves.submitAdapterItems(it)
        }
        viewModel.improveVerticalItemsLiveData.observe(viewLifecycleOwner) {
            binding.rvImprovesVertical.submitAdapterItems(it)
        }
        viewModel.improveSelected.observe(viewLifecycleOwner) {
            binding.btnNext.isEnabled = it
        }

        binding.btnNext.setOnClickListener { viewModel.nextClick() }
    }
}
