package com.aldatra.arrows

import android.view.View
import com.aldatra.arrows.ui.gameplay.GamePlayBoardViewEvents
import com.aldatra.arrows.ui.gameplay.util.LevelLoader
import com.aldatra.arrows.ui.gameplay.view.ArrowsBoardView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * M10 rules of the board, on the shipped first level (a right-pointing arrow in row 1 whose way is
 * blocked by an up-pointing arrow in column 2): a blocked arrow stays and is reported, a free one
 * leaves, and the last one leaving clears the board.
 */
@RunWith(RobolectricTestRunner::class)
class ArrowsBoardTest {

    @Test
    fun tapsSendFreeArrowsOutAndReportBlockedOnes() {
        val app = RuntimeEnvironment.getApplication()
        val level = runBlocking { LevelLoader.loadLevelFromAssets(app, "1") }!!
        val events = mutableListOf<GamePlayBoardViewEvents>()
        val board = ArrowsBoardView(app).apply {
            setOnEventListener { if (it !is GamePlayBoardViewEvents.Created) events += it }
            setLevel(level)
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 300)
        }
        val (right, up) = level.arrows
        // Cells are 100px: the blocked arrow's tail sits in cell (0, 1).
        board.onTap(50f, 150f)
        assertEquals(listOf(GamePlayBoardViewEvents.ArrowBlocked(right, up)), events)

        board.onTap(250f, 250f)
        board.onTap(250f, 250f) // its cell is empty now
        board.onTap(50f, 150f)
        assertEquals(
            listOf(
                GamePlayBoardViewEvents.ArrowBlocked(right, up),
                GamePlayBoardViewEvents.ArrowRemoved(up),
                GamePlayBoardViewEvents.ArrowRemoved(right),
                GamePlayBoardViewEvents.BoardCleared,
            ),
            events,
        )
    }
}
