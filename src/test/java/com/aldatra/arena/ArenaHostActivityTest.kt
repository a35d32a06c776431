package com.aldatra.arena

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * M05/M06: the arena opens on the player's profile; with battles on, the fight button starts
 * the search for an opponent.
 */
@RunWith(RobolectricTestRunner::class)
class ArenaHostActivityTest {

    @Test
    fun fightButtonOpensTheLoadingScreen() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_arena_mini_battles_mode" to true))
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
