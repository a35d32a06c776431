/*
 * Supplies a ViewPager2 with one page fragment per entry in the list. Each fragment gets its page
 * data in its arguments bundle, under the fragment's own key. The list is fixed at construction,
 * so changing the pages needs a new adapter.
 */
package com.aldatra.onboarding.ui.preview.adapter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldatra.onboarding.model.ui.PreviewPageUiData
import com.aldatra.onboarding.ui.preview.page.MathOnboardingPreviewPageFragment

class MathOnboardingPreviewAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<PreviewPageUiData>,
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): MathOnboardingPreviewPageFragment {
        return MathOnboardingPreviewPageFragment().apply {
            arguments = Bundle().apply {
                // Because the data travels in arguments, the fragment can read it again after it
                // is recreated.
                putParcelable(MathOnboardingPreviewPageFragment.PAGE_DATA_EXTRA, pages[position])
            }
        }
    }


}
