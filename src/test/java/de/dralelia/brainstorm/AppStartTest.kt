package de.dralelia.brainstorm

import de.dralelia.brainstorm.ui.home.HomeActivity
import de.dralelia.brainstorm.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J01/J02: the app starts as the launcher does it - application, splash, then home.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashHandsOnToHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(100) { Thread.sleep(20); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertEquals(false, home.isFinishing)
    }
}
