/*
 * Shows an onboarding goal question with a selectable list of goals, filled from the view model's
 * LiveData. A tap on a goal goes through the adapter to the view model, and the view model then
 * decides which button is shown. Next leads to the additional-goal screen and Skip leads to the
 * purpose screen.
 */
package com.aldatra.onboarding.ui.goal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingGoalBinding
import com.aldatra.onboarding.ui.goal.adapter.GoalsAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MathOnboardingGoalFragment : Hilt_MathOnboardingGoalFragment() {

    private val binding by viewBinding(FragmentMathOnboardingGoalBinding::bind)
    override val viewModel: MathOnboardingGoalViewModel by viewModels()
    /**
     * The adapter is created lazily, so it is built only once per fragment instance and forwards
     * goal clicks to viewModel.onGoalClicked.
     */
    private val goalsAdapter by lazy { GoalsAdapter(viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they stop before the view, and its binding, is
        // destroyed.


        viewModel.goals.observe(viewLifecycleOwner) { binding.rvGoals.submitAdapterItems(it) }

        // Only one of the two buttons is shown at a time
        viewModel.goalTitles.observe(viewLifecycleOwner) {
            // When goalTitles emits true, Next is shown and Skip hidden, and false does the
            // reverse.
            binding.btnNext.isVisible = it
            binding.btnSkip.isVisible = !it
        }

        // Removing the item animator makes list updates apply at once, without the default change
        // animations.
        binding.rvGoals.itemAnimator = null
        binding.rvGoals.adapter = goalsAdapter

        binding.btnNext.setOnClickListener {
            viewModel.onNextClick()
        }

        binding.btnSkip.setOnClickListener {
            viewModel.onNextClick()
        }
    }

}
