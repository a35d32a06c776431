/*
 * Receives the dismissal, subscription and unlock outcomes of course dialog clicks.
 */
package com.aldatra.courses.ui.course.dialog

internal interface CourseUnlockListener {
    fun onRewardedDismissed()
    fun onSubscriptionRequired()
    fun onUnlocked()
}
