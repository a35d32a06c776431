package com.aldatra.arrows

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldatra.arrows.ui.ArrowsHostActivity
import com.aldatra.arrows.ui.gameplay.BoosterType
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import de.dralelia.brainstorm.composeRoot
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * M10 Arrows play: the host opens on the first level's gameplay; a tap on a blocked arrow costs a
 * life, a free arrow leaves, clearing the board opens the win screen, and losing every life opens
 * the out-of-lives dialog; the hint booster marks an arrow that can leave. Level 1: a right-pointing arrow in row 1 (cells (0,1),(1,1)) blocked
 * by an up-pointing arrow in column 2 (cells (2,2),(2,1)).
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsGamePlayTest {

    private lateinit var activity: ArrowsHostActivity

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment

    private fun idle() = repeat(4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }

    private fun board(view: View = activity.window.decorView): ArrowsBoardView? = when (view) {
        is ArrowsBoardView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { board(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the centre of grid cell (x, y) of the size x size level as the board lays it out. */
    private fun tapCell(board: ArrowsBoardView, x: Int, y: Int, size: Int = 3) {
        val availW = board.width - board.paddingLeft - board.paddingRight
        val availH = board.height - board.paddingTop - board.paddingBottom
        val cell = minOf(availW, availH) / size.toFloat()
        val px = board.paddingLeft + (availW - cell * size) / 2f + (x + 0.5f) * cell
        val py = board.paddingTop + (availH - cell * size) / 2f + (y + 0.5f) * cell
        val t = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0))
        idle()
    }

    private val model get() = (navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment).viewModel

    private fun SemanticsNode.find(description: String): SemanticsNode? =
        if (description in config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }) this
        else children.firstNotNullOfOrNull { it.find(description) }

    private fun SemanticsNode.clickable(): SemanticsNode? =
        if (SemanticsActions.OnClick in config) this else parent?.clickable()

    private fun awaitLevel() = repeat(20) {
        idle()
        if (model.level.value != null) return
        Thread.sleep(50)
    }

    @Before
    fun openLevel() {
        // The win screen's Lottie loops for ever: frames come at a display's pace.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java))
            .setup().get()
        // The level is read from the assets off the main thread.
        awaitLevel()
    }

    @Test
    fun blockedArrowCostsALifeAndClearingTheBoardWinsTheLevel() {
        val model = (navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment).viewModel
        assertEquals(1, model.levelNumber.value)
        val board = board()!!
        tapCell(board, 0, 1)
        assertEquals(listOf(true, true, false), model.lifeItems.value)

        tapCell(board, 2, 2)
        assertEquals(R.id.gamePlayFragment, navHost.navController.currentDestination?.id)
        tapCell(board, 0, 1)

        val win = navHost.navController.currentBackStackEntry!!
        assertEquals(R.id.winLevelFragment, win.destination.id)
        assertEquals(1, win.arguments!!.getInt("completedLevelNumber"))
        assertEquals(1, win.arguments!!.getInt("livesSpent"))
        assertEquals(1, win.arguments!!.getInt("nextLevelIndex"))
    }

    @Test
    fun losingEveryLifeOpensTheOutOfLivesDialog() {
        val board = board()!!
        repeat(2) { tapCell(board, 0, 1) }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        tapCell(board, 0, 1)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun hintBoosterMarksTheArrowThatCanLeave() {
        // Level 2 (4x4): three free arrows leave, the fourth (head (1,2), pointing down) was blocked
        // by the third; from the fourth move on the hint points at an arrow that can leave.
        navHost.navController.navigate(R.id.gamePlayFragment, bundleOf("levelIndex" to 1))
        awaitLevel()
        val board = board()!!
        tapCell(board, 2, 0, 4)
        tapCell(board, 3, 1, 4)
        tapCell(board, 0, 3, 4)
        model.grantBooster(BoosterType.HINT)
        idle()
        val app = RuntimeEnvironment.getApplication()
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        root.find(app.getString(R.string.booster_button_desc, 1))!!.clickable()!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val last = model.level.value!!.arrows.last()
        assertEquals(0, model.hintsCount.value)
        assertEquals(last, board.hintArrow)
        tapCell(board, 1, 2, 4)
        assertEquals(null, board.hintArrow)
        assertEquals(R.id.winLevelFragment, navHost.navController.currentDestination?.id)
    }
}
