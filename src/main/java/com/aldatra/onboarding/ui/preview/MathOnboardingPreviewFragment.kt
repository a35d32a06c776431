/*
 * Shows onboarding preview pages in a ViewPager2 with a linked tab strip, built once the view
 * model publishes a page list. Swiping is turned off, so the page only changes through the
 * button's PreviewNextClickListener, which receives the fragment, binding and pages.
 */
package com.aldatra.onboarding.ui.preview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.onboarding.databinding.FragmentMathOnboardingPreviewBinding
import com.aldatra.onboarding.ui.preview.adapter.MathOnboardingPreviewAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class MathOnboardingPreviewFragment : Hilt_MathOnboardingPreviewFragment() {

    private val viewBinding by viewBinding(FragmentMathOnboardingPreviewBinding::bind)
    override val viewModel by viewModels<MathOnboardingPreviewViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list returns early and leaves the pager without an adapter. Each non-empty
        // emission rebuilds the adapter, the tab mediator and the click listener.
        viewModel.previewPages.observe(viewLifecycleOwner) { previewPages ->
            if (previewPages.isEmpty()) return@observe

            viewBinding.pager.isUserInputEnabled = false
            // Pages are child fragments tied to this fragment's lifecycle.
            viewBinding.pager.adapter = MathOnboardingPreviewAdapter(
                manager = childFragmentManager,
                lifecycle = lifecycle,
                pages = previewPages
            )

            // The button starts with the first page's label.
            viewBinding.button.setText(previewPages.first().nextTextRes)

            // The tab callback sets no text or icon, so the tabs only mirror the pager position.
            TabLayoutMediator(viewBinding.layout, viewBinding.pager) { _, _ -> }.attach()

            // Next turns the page and takes that page's label; after the last page the flow
            // moves on to the next stage.
            viewBinding.button.setOnClickListener {
                val next = viewBinding.pager.currentItem + 1
                if (next < previewPages.size) {
                    viewBinding.pager.currentItem = next
                    viewBinding.button.setText(previewPages[next].nextTextRes)
                } else {
                    navigateToStage()
                }
            }
        }
        // This runs outside the observer, so it applies whether or not pages have arrived.
        viewBinding.pager.offscreenPageLimit = 1
    }
}
