/*
 * Shows a dialog with three buttons: close, rewarded access and get access. On attach it looks up
 * an unlock listener among the parent fragment's children, before the view exists. All three
 * buttons share one click-listener class, told apart by an integer code, and the dialog width is
 * set once the view is created.
 */
package com.aldatra.courses.ui.course.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.courses.databinding.DialogCourseSubscriptionAndRewardedBinding
import com.aldatra.utils.extensions.setDialogWidth
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseSubscriptionAndRewardedDialog : Hilt_CourseSubscriptionAndRewardedDialog() {

    override val viewModel: CourseSubscriptionAndRewardedViewModel by viewModels()

    private val viewBinding by viewBinding(
        DialogCourseSubscriptionAndRewardedBinding::bind
    )

    /**
     * Stays null when there is no parent fragment or the first child fragment is not a
     * CourseUnlockListener.
     */
    internal var unlockListener: CourseUnlockListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        unlockListener =
            parentFragment?.childFragmentManager?.fragments?.get(0) as? CourseUnlockListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogWidth()
        // Codes 0, 1 and 2 map to the close, rewarded-access and get-access buttons.
        viewBinding.btnClose.setOnClickListener(CourseSubscriptionAndRewardedDialogClickListener(this, 0))
        viewBinding.btnGetAccessRewarded.setOnClickListener(
            CourseSubscriptionAndRewardedDialogClickListener(this, 1)
        )
        viewBinding.btnGetAccess.setOnClickListener(CourseSubscriptionAndRewardedDialogClickListener(this, 2))
    }
}
