package com.aldatra.courses.ui.course.dialog

import android.view.View
import com.aldatra.courses.base.BaseCoursesActivityInterface

internal class CourseRewardedDialogClickListener(
    private val dialog: CourseRewardedDialog,
    private val clickAction: Int //here 0 -> dismiss only, any other value -> try to unlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.run {
            when (clickAction) {
                // Zero closes the dialog without calling any listener.
                0 -> {
                    dismiss()
                }
                else -> {
                    // A ready rewarded ad counts as unlocked: dismiss, then notify; otherwise the
                    // dialog stays open while a subscription is requested.
                    if ((requireActivity() as BaseCoursesActivityInterface).isRewardedAdReady()) {
                        dismiss()
                        unlockListener?.onUnlocked()
                    } else {
                        unlockListener?.onSubscriptionRequired()
                    }
                }
            }
        }
    }
}
