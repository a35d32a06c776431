package de.dralelia.brainstorm.util.ext

import androidx.fragment.app.Fragment
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.abstracts.activities.BaseActivity

/**
 * Forwards the event only when the host activity is a BaseActivity; otherwise, or when detached,
 * it is dropped.
 */
fun Fragment.sendEvent(event: AnalyticsEvent) {
    (activity as? BaseActivity)?.trackEvent(event)
}
