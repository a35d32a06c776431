/*
 * Drives the real home and settings activities under Robolectric. The menu click is caught as a
 * started-activity intent, and that intent builds the settings screen. A click on the settings
 * screen's vibration switch must then leave false in the vibration preference.
 */
package de.dralelia.brainstorm.ui.settings

import androidx.appcompat.widget.SwitchCompat
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J25: the home menu opens the settings; turning vibration off is stored.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun vibrationSwitchIsStored() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        val shadow = shadowOf(home)
        // Drains every intent home started during setup, so that the read below returns only the
        // one the menu click starts.
        while (shadow.nextStartedActivity != null) Unit
        shadow.clickMenuItem(R.id.action_settings)
        val intent = shadow.nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val vibration = settings.findViewById<SwitchCompat>(R.id.vibration_switch)
        vibration.performClick()
        // With a default of true, a key that was never stored also reads true, so this passes only
        // if the click wrote false.
        assertFalse(PrefsHelper.getBoolean("de.dralelia.brainstorm.vibration", true))
    }
}
