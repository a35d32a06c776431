package com.aldatra.arena

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.arena.data.ArenaAvatarRepositoryImpl
import com.aldatra.arena.data.ArenaUserRepositoryImpl
import com.aldatra.arena.datastore.DataStorePreferences
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M05/M06: the arena opens on the player's profile; with the shipped config, the fight button starts
 * the search for an opponent. M07: an avatar chosen on the avatars screen is kept by its Play.
 */
@RunWith(RobolectricTestRunner::class)
class ArenaHostActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun openArena(): Pair<ArenaHostActivity, NavController> {
        AppStart.splash()
        val arena = Robolectric.buildActivity(ArenaHostActivity::class.java, Intent(app, ArenaHostActivity::class.java))
            .setup().get()
        idle()
        val nav = (arena.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
        assertEquals(R.id.arenaProfileFragment, nav.currentDestination?.id)
        return arena to nav
    }

    @Test
    fun fightButtonOpensTheLoadingScreen() {
        val (arena, nav) = openArena()
        arena.findViewById<View>(R.id.btn_fighting).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(R.id.arenaLoadingFragment, nav.currentDestination?.id)
    }

    @Test
    fun playKeepsTheChosenAvatarAndReturnsToTheProfile() {
        // Won battles have brought the player to level 2, which frees the second avatar.
        val store = DataStorePreferences(app)
        runBlocking { ArenaUserRepositoryImpl(store).updateUserScore(150) }
        val (arena, nav) = openArena()
        arena.findViewById<View>(R.id.avatar_settings).performClick()
        idle()
        assertEquals(R.id.arenaAvatarsFragment, nav.currentDestination?.id)

        val play = arena.findViewById<Button>(R.id.btn_play)
        val avatars = (play.parent as ViewGroup).children.filterIsInstance<RecyclerView>().single()
        avatars.measure(0, 0)
        avatars.layout(0, 0, 1080, 1920)
        avatars.getChildAt(1).performClick()
        idle()
        assertEquals(app.getString(R.string.layout_play), play.text.toString())
        assertTrue(play.isEnabled)
        play.performClick()
        idle()
        assertEquals(R.id.arenaProfileFragment, nav.currentDestination?.id)
        assertEquals("avatar_2", runBlocking { ArenaAvatarRepositoryImpl(store).fetchUserAvatars().avatarId })
    }
}
