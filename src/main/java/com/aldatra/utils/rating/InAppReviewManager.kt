/*
 * Requests a Play in-app review flow once, when the object is constructed, and stores the result,
 * so a later launch shows the review only if that request succeeded.
 */
package com.aldatra.utils.rating

import android.app.Activity
import android.app.Application
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(application: Application) {

    val reviewManager = ReviewManagerFactory.create(application)

    private var reviewInfo: ReviewInfo? = null

    /**
     * True once Play has handed out a review flow for this object.
     */
    val isReviewAvailable: Boolean
        get() = reviewInfo != null

    init {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    fun launchReviewFlow(activity: Activity) {
        // Does nothing while no ReviewInfo is stored.
        reviewInfo?.let { reviewManager.launchReviewFlow(activity, it) }
    }
}
