/*
 * Shows one preview page. It reads its page data from the arguments bundle, sets the title text
 * and icon, and builds its view model through an assisted factory keyed by the page id. The page
 * data is read lazily, so arguments must be set before pageData or viewModel is first used. The
 * adapter sets them when it creates the fragment.
 */
package com.aldatra.onboarding.ui.preview.page

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingPreviewPageBinding
import com.aldatra.onboarding.model.ui.PreviewPageUiData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MathOnboardingPreviewPageFragment : Hilt_MathOnboardingPreviewPageFragment() {

    companion object {

        const val PAGE_DATA_EXTRA = "page_data_extra"

        @Suppress("DEPRECATION")
        private fun MathOnboardingPreviewPageFragment.readPageData(): PreviewPageUiData {
            // From API 33 the typed getParcelable overload is used. Older versions fall back to
            // the deprecated untyped call, which is why the deprecation warning is suppressed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(PAGE_DATA_EXTRA, PreviewPageUiData::class.java) as PreviewPageUiData
            } else {
                requireArguments().getParcelable<PreviewPageUiData>(PAGE_DATA_EXTRA) as PreviewPageUiData
            }
        }
    }


    private val pageData: PreviewPageUiData by lazy { readPageData() }

    @Inject
    lateinit var assistedFactory: MathOnboardingPreviewPageViewModel.AssistedFactory

    override val viewModel: MathOnboardingPreviewPageViewModel by viewModels {
        // The page id becomes the view model's pageIndex, so the reported screen postfix is the id
        // plus one.
        PreviewPageViewModelFactory(assistedFactory, pageData.id)
    }

    private val viewBinding: FragmentMathOnboardingPreviewPageBinding by viewBinding(
        FragmentMathOnboardingPreviewPageBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        tvTitle.setText(pageData.titleResId)
        ivIcon.setImageResource(pageData.drawableResId)
    }
}
