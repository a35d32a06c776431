/*
 * Hosts SettingsFragment inside a full-screen activity and gives the base class its title, layout,
 * start event and banner setting. The fragment is added only on first creation. It listens to the
 * "language_prefs" preferences from onCreate until onDestroy, passes activity results on to the
 * fragment, and opens the rate dialog from its menu.
 */
package de.dralelia.brainstorm.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp

class SettingsActivity : FullScreenActivity() {

    override val startEvent: AnalyticsEvent get() = MonitoringScreen.SettingsScreen.serialize()

    override val childLayoutId: Int get() = 2131558452

    override val appName: String get() = getString(R.string.settings)

    override val isHomeUpEnabled: Boolean get() = true

    override fun applyOrientation() {
        // When the rotation resource is false, the base class never applies its orientation
        // handling.
        if (resources.getBoolean(R.bool.enable_rotation)) {
            super.applyOrientation()
        }
    }

    override val screenClassName: String get() = ""

    override val isBannerEnabled: Boolean get() = false

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reaching the activity are passed explicitly to the fragment in the container. If
        // no fragment is found there, the result is dropped.
        val frag = supportFragmentManager.findFragmentById(R.id.fragment_order_settings_fragment)
        frag?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, and this check
        // keeps a second one from being added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_order_settings_fragment, SettingsFragment())
                .commit()
        }
        // The same preferences file and listener instance are used again in onDestroy, so the
        // unregister there matches this registration.
        getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(languageChangeListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(languageChangeListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_short_key_rate_action) {
            // The dialog is shown with an empty tag.
            DialogRateApp().show(supportFragmentManager, "")
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
