package de.dralelia.brainstorm

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J01: the app starts as the launcher does it - application, splash, then home, which shows its play button.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashHandsOnToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The config load runs on a background dispatcher, so the main looper is run until the
        // splash moves on, for at most 20 s of real time.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertTrue(home.findViewById<View>(R.id.play_button).isShown)
        // Home stands on the theme's background, not on the black frame behind its content.
        val background = TypedValue().also { home.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        assertEquals(background, (home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color)
    }
}
