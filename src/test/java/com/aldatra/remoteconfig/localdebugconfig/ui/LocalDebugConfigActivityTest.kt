/*
 * Changes three parameters in LocalDebugConfigActivity and checks that ConfigRepository and
 * SettingsActivity see the new values, then that the reset button brings back the defaults.
 * clickParam filters the list with the search field and waits until a single row with that exact
 * name shows before clicking it. A boolean parameter flips on click. A number or text parameter
 * opens an AlertDialog, whose EditText is found by searching the dialog's view tree. awaitTrue
 * pumps the main looper with real sleeps, because saves finish off the main thread.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M16: values overridden in the debug config editor are what the app reads (Settings opens an overridden
 * privacy page), until "Reset to defaults" brings back the shipped ones.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDebugConfigActivityTest {

    /** The edits are stored on a background dispatcher: the looper runs until [done] holds. */
    private fun awaitTrue(done: () -> Boolean) {
        // Waits up to ten seconds of real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Checks once more, so the test fails if the deadline passed before the condition held.
        assertEquals(true, done())
    }

    private fun LocalDebugConfigActivity.clickParam(name: String) {
        findViewById<EditText>(R.id.searchEditText).setText(name)
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        awaitTrue {
            // The list is laid out again on every round, so rows for the new filter are bound
            // before they are read.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            // The check requires exactly one row with the exact name, so a search that also
            // matches longer names never clicks the wrong row.
            list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.name).text == name
        }
        list.getChildAt(0).performClick()
    }

    /**
     * Depth-first search that returns the first EditText at or under this view, or null.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }

    @Test
    fun overridesAreReadUntilResetToDefaults() {
        AppStart.splash()
        // These are the shipped values, checked before any edit so the reset at the end has a
        // known target.
        assertEquals(true, ConfigRepository.isMathHintsMode())
        assertEquals(50L, ConfigRepository.getContinueGameCost())
        val editor = Robolectric.buildActivity(LocalDebugConfigActivity::class.java).setup().get()

        editor.clickParam("math_hints_mode")
        awaitTrue { !ConfigRepository.isMathHintsMode() }

        editor.clickParam("continue_game_cost")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        ShadowLooper.idleMainLooper() // the dialog's checked save button is set once it shows
        dialog.window!!.decorView.editText()!!.setText("75")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitTrue { ConfigRepository.getContinueGameCost() == 75L }
        // The earlier boolean override survives the second edit.
        assertEquals(false, ConfigRepository.isMathHintsMode())

        // Settings opens the overridden privacy page.
        editor.clickParam("settings_privacy_policy_url")
        val urlDialog = ShadowDialog.getLatestDialog() as AlertDialog
        ShadowLooper.idleMainLooper()
        urlDialog.window!!.decorView.editText()!!.setText("http://127.0.0.1/privacy")
        urlDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val privacy = settings.findViewById<View>(R.id.privacy_policy)
        // Clicks again on every round, because the new URL may not be stored yet when Settings
        // opens.
        awaitTrue {
            privacy.performClick()
            shadowOf(settings).nextStartedActivity?.dataString == "http://127.0.0.1/privacy"
        }

        editor.findViewById<View>(R.id.defaultButton).performClick()
        // Both overrides must return to the values checked at the start: 50 and true.
        awaitTrue { ConfigRepository.getContinueGameCost() == 50L && ConfigRepository.isMathHintsMode() }
    }
}
