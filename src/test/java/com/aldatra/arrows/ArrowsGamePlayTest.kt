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
import com.aldatra.arrows.ui.gameplay.BoosterTutorialPhase
import com.aldatra.arrows.ui.gameplay.BoosterType
import com.aldatra.arrows.ui.gameplay.GamePlayFragment
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import de.dralelia.brainstorm.composeRoot
import de.dralelia.brainstorm.find as findText
import de.dralelia.brainstorm.parentClickable
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * M10 Arrows play: the host opens on the first level's gameplay; a tap on a blocked arrow costs a
 * life, a free arrow leaves, clearing the board opens the win screen, and losing every life opens
 * the out-of-lives dialog, whose close starts the level again; the hint booster marks an arrow that can leave; each booster's tutorial
 * comes once its button works, and the magic and eraser ones use it for free (magic sends out the
 * free arrows, the eraser takes a blocked one). Level 1: a right-pointing arrow in row 1 (cells (0,1),(1,1)) blocked
 * by an up-pointing arrow in column 2 (cells (2,2),(2,1)).
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsGamePlayTest {

    private lateinit var controller: ActivityController<ArrowsHostActivity>
    private lateinit var activity: ArrowsHostActivity

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.arrowsNavHost) as NavHostFragment

    private fun idle() = repeat(4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }

    private fun board(view: View = activity.window.decorView): ArrowsBoardView? = when (view) {
        is ArrowsBoardView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { board(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the centre of grid cell (x, y) of the size x rows level as the board lays it out. */
    private fun tapCell(board: ArrowsBoardView, x: Int, y: Int, size: Int = 3, rows: Int = size) {
        val availW = board.width - board.paddingLeft - board.paddingRight
        val availH = board.height - board.paddingTop - board.paddingBottom
        val cell = minOf(availW / size.toFloat(), availH / rows.toFloat())
        val px = board.paddingLeft + (availW - cell * size) / 2f + (x + 0.5f) * cell
        val py = board.paddingTop + (availH - cell * rows) / 2f + (y + 0.5f) * cell
        val t = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0))
        idle()
    }

    private val model get() = (navHost.childFragmentManager.primaryNavigationFragment as GamePlayFragment).viewModel

    private fun SemanticsNode.findAll(description: String): List<SemanticsNode> =
        listOfNotNull(takeIf { description in config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }) +
            children.flatMap { it.findAll(description) }

    /** The semantics as drawn: the intro overlay's content is composed when the root is measured. */
    private fun root() = composeRoot(activity.window.decorView)!!.also { it.measureAndLayoutForTest() }
        .semanticsOwner.unmergedRootSemanticsNode

    private fun click(node: SemanticsNode) {
        node.parentClickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The node [find] picks once the screen shows it; overlays come a few frames after the state. */
    private fun await(find: (SemanticsNode) -> SemanticsNode?): SemanticsNode {
        repeat(20) {
            find(root())?.let { return it }
            Thread.sleep(50)
            idle()
        }
        return find(root())!!
    }

    /** Taps "Got it" on the intro that [title] names, then the booster button [index] (remove, hint, magic) of those with [count] left. */
    private fun passBoosterTutorial(title: Int, index: Int, count: Int = 0) {
        val app = RuntimeEnvironment.getApplication()
        await { it.findText(app.getString(title)) }
        click(await { it.findText(app.getString(R.string.button_got_it)) })
        await { if (model.boosterTutorialPhase.value == BoosterTutorialPhase.FOCUS) it else null }
        click(root().findAll(app.getString(R.string.booster_button_desc, count))[index])
    }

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
        controller = Robolectric.buildActivity(ArrowsHostActivity::class.java, Intent(app, ArrowsHostActivity::class.java))
            .setup()
        activity = controller.get()
        // The level is read from the assets off the main thread.
        awaitLevel()
    }

    /** Compose's main dispatcher outlives the test: its last frames run before the next test starts. */
    @After
    fun closeHost() {
        controller.pause().stop().destroy()
        idle()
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
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // Its close starts the level again: a win after it counts only the lives spent since.
        val close = RuntimeEnvironment.getApplication().getString(R.string.core_out_of_lives_recovering_lives_text).uppercase()
        click(composeRoot(dialog.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.findText(close)!!)
        tapCell(board, 2, 2)
        tapCell(board, 0, 1)
        val win = navHost.navController.currentBackStackEntry!!
        assertEquals(R.id.winLevelFragment, win.destination.id)
        assertEquals(0, win.arguments!!.getInt("livesSpent"))
    }

    @Test
    fun hintBoosterMarksTheArrowThatCanLeave() {
        // Level 2 (4x4): three free arrows leave, the fourth (head (1,2), pointing down) was blocked
        // by the third; from the fourth move on the hint points at an arrow that can leave (its
        // tutorial comes first). A hint the player has looks inactive before then; the tutorial's tap,
        // with a hint to give, is met by the blocked message.
        navHost.navController.navigate(R.id.gamePlayFragment, bundleOf("levelIndex" to 1))
        awaitLevel()
        model.grantBooster(BoosterType.HINT)
        idle()
        val app = RuntimeEnvironment.getApplication()
        val hint = { root().findAll(app.getString(R.string.booster_button_desc, 1)).single() }
        assertTrue(SemanticsProperties.Disabled in hint().parentClickable()!!.config)
        val board = board()!!
        tapCell(board, 2, 0, 4)
        tapCell(board, 3, 1, 4)
        tapCell(board, 0, 3, 4)
        passBoosterTutorial(R.string.title_game_play_booster_hint_intro, 0, count = 1)
        assertEquals(app.getString(R.string.arrows_booster_blocked), ShadowToast.getTextOfLatestToast())
        assertFalse(SemanticsProperties.Disabled in hint().parentClickable()!!.config)
        click(hint())

        val last = model.level.value!!.arrows.last()
        assertEquals(0, model.hintsCount.value)
        assertEquals(last, board.hintArrow)
        tapCell(board, 1, 2, 4)
        assertEquals(null, board.hintArrow)
        assertEquals(R.id.winLevelFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun boosterTutorialsUseMagicAndTheEraserForFree() {
        // Level 4 (6x3): three right-pointing arrows a row, each blocked by the one ahead of it.
        navHost.navController.navigate(R.id.gamePlayFragment, bundleOf("levelIndex" to 3))
        awaitLevel()
        val board = board()!!
        listOf(5, 3, 1).forEach { tapCell(board, it, 0, 6, 3) }
        passBoosterTutorial(R.string.title_game_play_booster_hint_intro, 1)
        listOf(5, 3).forEach { tapCell(board, it, 1, 6, 3) }
        passBoosterTutorial(R.string.title_game_play_booster_magic_intro, 2)
        // Magic took the two arrows that could leave: (1,1) and (5,2).
        assertEquals(7, model.movesCount)
        passBoosterTutorial(R.string.title_game_play_booster_remove_intro, 0)
        assertTrue(model.isEraserModeOpen)

        tapCell(board, 1, 2, 6, 3)
        assertEquals(listOf(true, true, true), model.lifeItems.value)
        assertEquals(false, model.isEraserModeOpen)
        assertEquals(0, model.removesCount.value)
        tapCell(board, 3, 2, 6, 3)
        assertEquals(R.id.winLevelFragment, navHost.navController.currentDestination?.id)
    }
}
