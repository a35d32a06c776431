package com.aldatra.arena

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M05/M06: the arena opens on the player's profile; with the shipped config, the fight button starts
 * the search for an opponent.
 */
@RunWith(RobolectricTestRunner::class)
class ArenaHostActivityTest {

    @Test
    fun fightButtonOpensTheLoadingScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.splash()
        val arena = Robolectric.buildActivity(ArenaHostActivity::class.java, Intent(app, ArenaHostActivity::class.java))
            .setup().get()
        repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val nav = (arena.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
        assertEquals(R.id.arenaProfileFragment, nav.currentDestination?.id)

        arena.findViewById<View>(R.id.btn_fighting).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(R.id.arenaLoadingFragment, nav.currentDestination?.id)
    }
}
