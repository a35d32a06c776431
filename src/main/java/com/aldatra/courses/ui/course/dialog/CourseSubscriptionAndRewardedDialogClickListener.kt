package com.aldatra.courses.ui.course.dialog

import android.view.View
import com.aldatra.courses.base.BaseCoursesActivityInterface

internal class CourseSubscriptionAndRewardedDialogClickListener(
    val dialog: CourseSubscriptionAndRewardedDialog,
    private val clickAction: Int //here 0 -> dismiss only, 1 -> dismiss and report rewarded dismissal, other -> try to unlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.run {
            when (clickAction) {
                0 -> {
                    dismiss()
                }
                // Unlike 0, this also tells the listener the rewarded offer was turned down.
                1 -> {
                    dismiss()
                    unlockListener?.onRewardedDismissed()
                }
                else -> {
                    // Same rule as the rewarded dialog: dismiss and unlock only when a rewarded ad is
                    // ready, else ask for a subscription and keep the dialog open.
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
