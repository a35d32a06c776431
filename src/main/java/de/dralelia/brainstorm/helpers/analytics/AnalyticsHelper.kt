/*
 * Logs Firebase Analytics events through a process-wide object that holds the application
 * instance. initialize must run before any tracking call, because every method gets
 * FirebaseAnalytics from the lateinit context, and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package de.dralelia.brainstorm.helpers.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication

@SuppressLint("StaticFieldLeak")
object AnalyticsHelper {

    lateinit var context: DraleLiaApplication

    fun initialize(context: DraleLiaApplication) {
        this.context = context
    }

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun trackActionClick(itemName: String) {
        val params = bundleOf("item_name" to itemName)
        getFirebaseAnalytics().logEvent("action_click", params)
    }

    @JvmStatic
    fun trackSpendVirtualCurrency(sourceType: Int, value: Long) {
        // Source types 1 to 3 map to localized labels, while 0 and every other value log
        // "unknown". For example, sourceType 7 with value 50 logs item_name "unknown" and value
        // 50.
        val itemName = when (sourceType) {
            0 -> "unknown"
            1 -> context.getString(R.string.analytics_buy_extra_life)
            2 -> context.getString(R.string.analytics_play_extra_game)
            3 -> context.getString(R.string.analytics_spend_on_ads_hints)
            else -> "unknown"
        }
        val params = Bundle()
        params.putString("item_name", itemName)
        params.putString("virtual_currency_name", "coins")
        params.putLong("value", value)
        getFirebaseAnalytics().logEvent("spend_virtual_currency", params)
    }

    @Synchronized
    fun trackScreenView(activity: FragmentActivity?, name: String) {
        // A null activity skips the event. Otherwise the activity itself is unused and only name
        // is sent as the screen name.
        activity?.let {
            val params = bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to name
            )
            getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
