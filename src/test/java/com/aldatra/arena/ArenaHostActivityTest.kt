package com.aldatra.arena

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
 * The battle's true/false game credits the player for a right "true".
 */
@RunWith(RobolectricTestRunner::class)
class ArenaHostActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(10) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun idleUntil(done: () -> Boolean) = repeat(30) { if (!done()) idle() }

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
        // The avatars are read off the main thread.
        idleUntil { (avatars.adapter?.itemCount ?: 0) >= 2 }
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

    /** A statement "a op b = c" holds when c is really a op b. */
    private fun holds(statement: CharSequence): Boolean {
        val (a, op, b, c) = Regex("(\\d+) (\\S) (\\d+) = (\\d+)").find(statement)!!.destructured
        val (x, y, z) = Triple(a.toInt(), b.toInt(), c.toInt())
        return when (op) { "+" -> x + y == z; "-" -> x - y == z; "×" -> x * y == z; else -> x == y * z }
    }

    /**
     * Loading picks one of three games at random: fights, going back to the profile between
     * fights, until the game is true/false and [battle] reports the battle it played as fitting.
     */
    private fun fightTrueFalseUntil(arena: ArenaHostActivity, nav: NavController, battle: () -> Boolean) {
        repeat(30) {
            arena.findViewById<View>(R.id.btn_fighting).performClick()
            idleUntil { nav.currentDestination?.id == R.id.arenaBattleFragment }
            idle()
            assertEquals(R.id.arenaBattleFragment, nav.currentDestination?.id)
            if (arena.findViewById<View>(R.id.btn_true) != null && battle()) return
            arena.onBackPressedDispatcher.onBackPressed()
            idleUntil { nav.currentDestination?.id == R.id.arenaProfileFragment }
        }
        throw AssertionError("no fitting true/false battle after 30 fights")
    }

    @Test
    fun trueOnATrueStatementIsCreditedToThePlayer() {
        val (arena, nav) = openArena()
        // A battle fits when it shows, within its first rounds, a statement that holds.
        fightTrueFalseUntil(arena, nav) {
            val statement = arena.findViewById<TextView>(R.id.count_linear_eq)
            idleUntil { statement.text.contains("=") } // the countdown is over
            val score = arena.findViewById<TextView>(R.id.user_score)
            // A right "false" moves on to the next statement; the battle ends at round 10.
            repeat(8) {
                if (!holds(statement.text)) {
                    arena.findViewById<View>(R.id.btn_false).performClick()
                    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
                }
            }
            if (!holds(statement.text)) return@fightTrueFalseUntil false
            val before = score.text.toString().toInt()
            arena.findViewById<View>(R.id.btn_true).performClick()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertEquals((before + 1).toString(), score.text.toString())
            true
        }
    }

    /** End battle on the game-over screen, without the doubled reward, asks for the game-over interstitial. */
    @Test
    fun endBattleAsksForTheGameOverInterstitial() {
        val (arena, nav) = openArena()
        // Any true/false battle fits: its answers are one tap.
        fightTrueFalseUntil(arena, nav) {
            // Every answer, right or wrong, plays one of the battle's 10 rounds.
            repeat(60) {
                if (nav.currentDestination?.id == R.id.arenaBattleFragment) {
                    arena.findViewById<View>(R.id.btn_true)?.takeIf { it.isEnabled }?.performClick()
                    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
                }
            }
            idle()
            assertEquals(R.id.arenaGameOverFragment, nav.currentDestination?.id)
            val endBattle = ArrayList<View>()
            arena.window.decorView.findViewsWithText(endBattle, arena.getString(R.string.arena_end_battle), View.FIND_VIEWS_WITH_TEXT)
            endBattle.single().performClick()
            idle()
            assertEquals("ArenaGameOver", arena.interstitialBannerManager?.interstitialManager?.placementName)
            true
        }
    }
}
