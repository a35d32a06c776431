/*
 * Opens home, checks that the moon button has an image, clicks it and finds DialogPromoNightMode
 * in the fragment manager. It then clicks enable and expects the app-wide default night mode to be
 * MODE_NIGHT_YES. The mode is read right after the click with no looper idle, so the switch has to
 * happen within the click itself.
 */
package de.dralelia.brainstorm.ui.nightmode

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J29: the home moon button opens the night-mode promo; enabling it switches the app to night mode.
 */
@RunWith(RobolectricTestRunner::class)
class NightModePromoTest {

    /**
     * The default night mode is a process-wide static, so it is set back to follow-system after
     * each test; otherwise later tests would start in night mode.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun enableSwitchesToNightMode() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)

        val button = home.findViewById<ImageView>(R.id.night_mode_button)
        assertNotNull("night mode button has an image", button.drawable)
        button.performClick()
        // Lets the dialog's show transaction commit so the dialog appears among the fragments.
        ShadowLooper.idleMainLooper()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DialogPromoNightMode>().firstOrNull()
        assertNotNull(dialog)

        dialog!!.requireView().findViewById<View>(R.id.btn_enable).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
