/*
 * Base for the app's dialog fragments. It removes the dialog title, applies a themed window
 * background unless a subclass opts out, and stops taps outside the window from closing the
 * dialog. It also sends analytics events through the shared AnalyticsManager; when its analytics
 * instance is null, tracking is skipped. Subclasses can override screenViewEvent to have a screen
 * view tracked each time the dialog starts.
 */
package de.dralelia.brainstorm.abstracts

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.util.ThemeUtil

abstract class BaseDialog : AppCompatDialogFragment() {
    fun logEvent(aEvent: AnalyticsEvent) {
        AnalyticsManager.analytics?.track(aEvent)
    }

    /** Logs the action as an event, with its category as a parameter. */
    fun sendEvent(category: String, action: String) {
        // The category travels as the only parameter, and the set argument is passed empty.
        logEvent(AnalyticsEvent(AnalyticsEvent.Type.EVENT, action, mapOf("category" to category), mutableSetOf()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // This is requested on the freshly created dialog before it returns, so the window is laid
        // out without a title bar.
        createdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return createdDialog
    }

    open fun hasThemeBackground(): Boolean {
        return true
    }

    /**
     * It is null by default, so onStart tracks nothing unless a subclass supplies an event.
     */
    open val screenViewEvent: AnalyticsEvent?
        get() = null

    override fun onStart() {
        super.onStart()
        screenViewEvent?.let {
            AnalyticsManager.analytics?.track(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses returning false from hasThemeBackground keep the dialog's default window
        // background.
        if (hasThemeBackground()) {
            dialog?.window?.setBackgroundDrawable(
                ThemeUtil.getDrawable(requireContext(), R.attr.dialogBackground),
            )
        }
        // This runs whatever hasThemeBackground returns, so a tap outside the window never cancels
        // these dialogs.
        dialog?.setCanceledOnTouchOutside(false)
    }
}
