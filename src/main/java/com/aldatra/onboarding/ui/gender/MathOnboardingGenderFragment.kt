/*
 * Shows the gender choice screen. It gets its view model from an injected assisted factory and
 * observes three LiveData streams: one toggles the two buttons, one fills the list and one sets
 * the image. It also attaches click listeners with indexes 0 and 1 to those buttons. Observers are
 * bound to viewLifecycleOwner, so they stop when the view is destroyed rather than the fragment.
 */
package com.aldatra.onboarding.ui.gender

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingGenderBinding
import com.aldatra.onboarding.ui.gender.adapter.GendersAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class MathOnboardingGenderFragment : Hilt_MathOnboardingGenderFragment() {

    @Inject
    internal lateinit var assistedFactory: MathOnboardingGenderViewModel.AssistedFactory

    /**
     * The viewModels delegate is lazy, so assistedFactory is first read in onViewCreated, after
     * Hilt has injected it.
     */
    override val viewModel: MathOnboardingGenderViewModel by viewModels {
        // The host forwards the config flag that lets the hidden gender option show.
        MathOnboardingGenderViewModel.provideFactory(assistedFactory, activityInterface.isLoading)
    }

    /**
     * Lazy, so the adapter is built with the view model only when the list is set up in
     * onViewCreated.
     */
    private val gendersAdapter by lazy {
        GendersAdapter(viewModel)
    }

    private val viewBinding by viewBinding(FragmentMathOnboardingGenderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // True shows the primary button and hides the secondary one, and false does the
            // reverse, so exactly one button is visible.
            genderTitles.observe(viewLifecycleOwner) {
                viewBinding.primaryButton.isVisible = it
                viewBinding.secondaryButton.isVisible = !it
            }
            genders.observe(viewLifecycleOwner) {
                viewBinding.gendersRecyclerView.submitAdapterItems(it)
            }
        }

        with(viewBinding) {
            gendersRecyclerView.apply {
                // With no item animator, no change animations play when a new list is submitted.
                itemAnimator = null
                adapter = gendersAdapter
            }
            // Index 0 goes with the primary button and index 1 with the secondary button.
            // Next stores the selected gender; skip is shown only while none is selected.
            primaryButton.setOnClickListener { viewModel.onNextClick() }
            secondaryButton.setOnClickListener { viewModel.onNextClick() }
        }
    }
}
