/*
 * Tests the game held by MainView. After setup, two 2 tiles merge left into one 4 that scores 4
 * and allows an undo, and moveBack restores tiles, score and undo. A full 4x4 board with no equal
 * neighbours must report game over and call the listener once.
 */
package com.dralelia.numbergame.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J11: the rules of the 2048 board the number-game screens play on.
 */
@RunWith(RobolectricTestRunner::class)
class MainGameTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh MainView and game.
     */
    private val game = MainView(RuntimeEnvironment.getApplication()).game

    @Test
    fun equalTilesMergeOnceScoreTheirSumAndAMoveCanBeTakenBack() {
        game.setup(null, true)
        assertEquals(listOf(2, 2), game.grid.tiles().map { it.value })

        game.move(LEFT, true)

        assertEquals(listOf(4), game.grid.tiles().map { it.value })
        assertEquals(4L, game.score)
        assertTrue(game.canUndo)

        game.moveBack()

        assertEquals(listOf(2, 2), game.grid.tiles().map { it.value })
        assertEquals(0L, game.score)
        assertFalse(game.canUndo)
    }

    @Test
    fun fullBoardWithoutEqualNeighboursIsGameOver() {
        game.setup(null, true)
        var overCalls = 0
        game.onGameOverListener = { overCalls++ }
        game.grid.clearGrid()
        // Parity of x+y makes a checkerboard, for example (0,0)=2 and (1,0)=4, so no two adjacent
        // tiles are equal.
        for (x in 0 until 4) for (y in 0 until 4) game.grid.insertTile(Tile(x, y, if ((x + y) % 2 == 0) 2 else 4))

        game.updateState()

        assertTrue(game.isGameOver())
        assertFalse(game.canMove())
        assertEquals(1, overCalls)
    }

    private companion object {
        /**
         * Direction code passed to move for a left move.
         */
        const val LEFT = 3
    }
}
