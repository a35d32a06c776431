/*
 * Shows a dialog with a close button and a get-access button, reporting to an unlock listener
 * found among the parent fragment's children. The listener is looked up in onAttach, before the
 * view exists. Both buttons share one click-listener class, told apart by an integer code.
 */
package com.aldatra.courses.ui.course.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.courses.databinding.DialogCourseRewardedBinding
import com.aldatra.utils.extensions.setDialogWidth
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseRewardedDialog : Hilt_CourseRewardedDialog() {

    override val viewModel: CourseRewardedViewModel by viewModels()

    private val viewBinding by viewBinding(DialogCourseRewardedBinding::bind)

    /**
     * Set in onAttach; stays null if no parent fragment exists or the first child does not
     * implement CourseUnlockListener.
     */
    internal var unlockListener: CourseUnlockListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the first fragment in the parent's child manager is checked, and the safe cast
        // leaves null rather than throwing on a type mismatch.
        unlockListener = parentFragment?.childFragmentManager?.fragments?.get(0) as? CourseUnlockListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogWidth()
        // Code 0 marks the close button and 1 the get-access button.
        viewBinding.btnClose.setOnClickListener(CourseRewardedDialogClickListener(this, 0))
        viewBinding.btnGetAccess.setOnClickListener(CourseRewardedDialogClickListener(this, 1))
    }
}
