package com.aldatra.arrows

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.arrows.ui.ArrowsHostActivity
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.find
import de.dralelia.brainstorm.parentClickable
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * M11 Arrows level won: the win screen, opened with the arguments the gameplay hands it, shows the
 * completed level and its earned coins, which fly to the toolbar and join the balance, and the next-level button, which opens the next level.
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsWinLevelTest {

    @Test
    fun wonLevelShowsTheLevelAndItsCoins() {
        // The coins' Lottie sparkle loops for ever: frames come at a display's pace as the clock
        // advances, instead of each vsync moving the clock itself, so idling ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java)
        ).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment
        navHost.navController.navigate(
            R.id.winLevelFragment,
            bundleOf("completedLevelNumber" to 1, "earnedCoins" to 10, "livesSpent" to 0, "nextLevelIndex" to 1),
        )
        repeat(4) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }

        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        assertNotNull(root.find(app.getString(R.string.arrows_win_level_title, 1)))
        assertNotNull(root.find(app.getString(R.string.coins_plus, 10).uppercase()))

        // The coins fly to the toolbar; their staggers are coroutine delays on the wall clock, the
        // flight runs on frames, and the flying coins are composed when the root is measured, which
        // a device does as it draws. Once they land the earned coins join the balance.
        val composeView = composeRoot(activity.window.decorView)!!
        repeat(30) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            composeView.measureAndLayoutForTest()
        }
        assertEquals(10, runBlocking { ArrowsDataSourceRepository(app).getCoins() })
        val next = root.find(app.getString(R.string.arrows_win_level_next))!!.parentClickable()!!

        // Next plays the level the gameplay handed on.
        next.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(4) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
        val entry = navHost.navController.currentBackStackEntry!!
        assertEquals(R.id.gamePlayFragment, entry.destination.id)
        assertEquals(2, (navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment).viewModel.levelNumber.value)
    }
}
