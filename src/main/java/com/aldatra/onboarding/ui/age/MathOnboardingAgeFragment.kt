/*
 * Binds the age onboarding screen to its view model: observed data sets the image level and fills
 * the age picker, while picker selections go to the view model and the next button goes to a click
 * listener built with this fragment. Observers use the view lifecycle owner, so they stop when the
 * view is destroyed.
 */
package com.aldatra.onboarding.ui.age

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingAgeBinding
import com.aldatra.onboarding.ui.age.adapter.MathOnboardingAgePickerAdapter
import com.aldatra.utils.bindings.setLevel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MathOnboardingAgeFragment : Hilt_MathOnboardingAgeFragment() {

    private val binding by viewBinding(FragmentMathOnboardingAgeBinding::bind)

    override val viewModel: MathOnboardingAgeViewModel by viewModels()

    /**
     * Created lazily once per fragment and reused across emissions; the picker holds it only after
     * the first item list arrives.
     */
    private val pickerAdapter by lazy { MathOnboardingAgePickerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.nextButtonEnabled.observe(viewLifecycleOwner) { levelNumber ->
            binding.mathOnboardingAgeImage.setLevel(if (levelNumber) 1 else 0)
        }

        viewModel.ageItems.observe(viewLifecycleOwner) { items ->

            if (binding.mathOnboardingAgePickerView.adapter == null) {
                binding.mathOnboardingAgePickerView.adapter = pickerAdapter.apply {
                    this.items = items.orEmpty()
                }

                val pickerView = binding.mathOnboardingAgePickerView
                // Posting queues the relayout so it runs after the current callback returns, once
                // the adapter is attached.
                pickerView.post { pickerView.requestLayout() }
            } else {
                pickerAdapter.apply {
                    this.items = items.orEmpty()

                    // Every row is refreshed, because no finer change information is computed.
                    notifyDataSetChanged()
                }
            }
        }


        binding.run {
            mathOnboardingAgePickerView.setOnValueSelectedListener(viewModel)

            binding.mathOnboardingButtonNext.setOnClickListener { viewModel.onNextClick() }

        }
    }

}
