/*
 * Base fragment that, on each start, reports a screen view under screenName (the runtime class's
 * simple name unless overridden) and tracks analyticsEvent when a subclass supplies one.
 */
package de.dralelia.brainstorm.abstracts

import androidx.fragment.app.Fragment
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper

abstract class DraleLiaFragment : Fragment() {
    open val screenName: String
        get() = javaClass.simpleName

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreenView(activity, screenName)
        analyticsEvent?.let { AnalyticsManager.analytics?.track(it) }
    }

    open val analyticsEvent: AnalyticsEvent?
        get() = null
}
