package com.aldatra.utils.rating

import android.app.Application
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(application: Application) {

    /**
     * The review manager is created once, when this object is built, from the application context.
     */
    val reviewManager = ReviewManagerFactory.create(application)
}
