/*
 * Base Hilt activity that sets up locale, orientation, edge-to-edge layout and analytics for its
 * subclasses. Below Android 13 the base context is wrapped with the saved language before it is
 * attached; from 13 on it is used unchanged. onCreate picks the orientation by device class and
 * lays out the content edge to edge on black. onResume tracks the optional event from
 * getAnalyticsEvent.
 */
package de.dralelia.brainstorm.abstracts.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.remoteconfig.R
import com.aldatra.utils.language.SettingsManagerImpl
import com.aldatra.utils.setupEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.data.LanguageRepository

@AndroidEntryPoint
abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : Hilt_BaseActivity(contentLayoutId) {
    final override fun attachBaseContext(newBase: Context?) {
        if (Build.VERSION.SDK_INT >= 33) {
            super.attachBaseContext(newBase)
        } else {
            // newBase is asserted non-null here, so a null context throws before any locale is
            // applied.
            super.attachBaseContext(
                SettingsManagerImpl.applyLocale(
                    newBase!!,
                    LanguageRepository.getSavedLanguage(newBase)
                )
            )
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate. Phones are locked to portrait, and when is_tablet is
        // true the screen follows the sensor in landscape only.
        requestedOrientation =
            if (!resources.getBoolean(R.bool.is_tablet)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(this, findViewById<View>(android.R.id.content) as ViewGroup, false, true)
        findViewById<View>(android.R.id.content)!!
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black))
    }

    open fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    fun trackEvent(event: AnalyticsEvent) {
        AnalyticsManager.analytics?.track(event)
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
        getAnalyticsEvent()?.let { trackEvent(it) }
    }
}
