package de.dralelia.brainstorm

import android.content.Intent
import de.dralelia.brainstorm.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts the splash as the launcher (or an opened notification) does and returns the screens it then starts. */
object AppStart {
    fun splash(intent: Intent? = null): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = mutableListOf<Intent>()
        // The config load runs on a background dispatcher: the main looper runs until the splash moves on.
        val deadline = System.currentTimeMillis() + 20_000
        while (started.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            generateSequence { shadowOf(splash).nextStartedActivity }.toCollection(started)
        }
        return started
    }
}
