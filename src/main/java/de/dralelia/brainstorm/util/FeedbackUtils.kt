/*
 * Gives the feedback module the app's analytics instance and sets it back to null when the given
 * lifecycle is destroyed, so the module keeps no reference past that lifecycle.
 */
package de.dralelia.brainstorm.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.aldatra.feedback.external.FeedbackExternalManager

import de.dralelia.brainstorm.analytics.AnalyticsManager

object FeedbackUtils {
    fun initFeedbackModule(lifecycle: Lifecycle) {
        FeedbackExternalManager.analytics = AnalyticsManager.analytics
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                FeedbackExternalManager.analytics = null
            }
        })
    }
}
