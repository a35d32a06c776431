/*
 * Runs the game logic on a Grid: a move walks the board from the edge the tiles head to, slides
 * and merges them, records an undo snapshot with its score, adds a random tile and checks for a
 * win or a lost board. Each change starts animations in animationGrid and invalidates mainView,
 * which draws the board and ticks those animations. Lambda and interface listeners are told of
 * moves, score, undo state and game state. setup sizes the grid for the game mode and calls
 * newGame, which resets everything; in speed mode a main-thread handler keeps adding tiles.
 */
package com.dralelia.numbergame.game

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dralelia.numbergame.gamesettings.GameModeType
import com.dralelia.numbergame.gamesettings.GameTypeInterface

/**
 * The rules of the number game: moves, merges, score, undo, win and game over. The board is drawn
 * by mainView.
 */
class MainGame(private val context: Context, val mainView: MainView) {

    var gameType: GameTypeInterface? = null
        private set
    /**
     * Replaced by setup when the game mode sets another size; the view reads its field to draw.
     */
    var grid: Grid = Grid(DEFAULT_SIZE, DEFAULT_SIZE)
        private set
    var animationGrid: AnimationGrid = AnimationGrid(DEFAULT_SIZE, DEFAULT_SIZE)
        private set

    var score: Long = 0
    var highScore: Long = 0
    /** The best score not yet written to gameType; the activity saves it on pause. */
    var highScoreTemp: Long = 0
    /**
     * Score before the last move; restoreLastState falls back to it when no undo entry is left.
     */
    var lastScore: Long = 0
    var gameState: Int = GAME_NORMAL
    var lastGameState: Int = GAME_NORMAL
    var canUndo: Boolean = false
    /**
     * Scores from before each recorded move, kept in step with grid.undoList and trimmed to
     * undoSize.
     */
    val undoScores: ArrayList<Long> = ArrayList()
    var undoSize: Int = 1
    /** Moves played since the new game started. */
    var currentMove: Int = 0
        private set
    /**
     * Set by the view in PICK mode; cleared on new game, undo, removal of that tile and return to
     * MOVE mode.
     */
    var selectedTile: Tile? = null

    var onGameOverListener: (() -> Unit)? = null
    var onScoreChangedListener: (() -> Unit)? = null
    var onMoveListener: (() -> Unit)? = null

    var onMoveCompletedListener: OnMoveCompletedListener? = null
    var scoreChangeListener: ScoreChangeListener? = null
    var undoStateChangeListener: UndoStateChangeListener? = null
    var gameStatusChangeListener: GameStatusChangeListener? = null

    /** Gets the values of the tiles merged in each completed move. */
    interface OnMoveCompletedListener {
        fun onMoveCompleted(gameField: ArrayList<Int>)
    }

    interface ScoreChangeListener {
        fun onScoreChanged(score: Long)
    }

    /** Gets the number of moves that can be taken back and whether undo is possible. */
    interface UndoStateChangeListener {
        fun onUndoStateChanged(undoMovesLeft: Int, enabled: Boolean)
    }

    /** Gets a lost game (gameOver) or a reached target tile (won). */
    interface GameStatusChangeListener {
        fun onGameStateChanged(gameOver: Boolean, won: Boolean)
        fun onScoreChanged()
    }

    /**
     * Main-looper handler, so timerRunnable runs on the UI thread together with the view.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Speed mode: adds a tile every TIME_MODE_STEP ms while the game runs. */
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // A full board gets no tile; updateState then runs checkLose, which ends a game with
            // no merge left and removes the pending callbacks.
            if (isActive() && grid.availableCells().isNotEmpty()) {
                addRandomTile()
                updateState()
            }
            // Reposts itself every TIME_MODE_STEP, 3000 ms, until isActive turns false.
            if (isActive()) handler.postDelayed(this, TIME_MODE_STEP)
        }
    }

    private val startTiles = 2
    private var tutorial = false

    fun setup(gameType: GameTypeInterface?, tutorial: Boolean) {
        this.gameType = gameType
        // Square board: a mode size of 5 gives a 5 by 5 grid; without a game type it is
        // DEFAULT_SIZE, 4.
        val size = gameType?.gameMode?.size ?: DEFAULT_SIZE
        // Grid and this object each hold an undoSize and the two trimming loops in move use their
        // own, so they are set equal here.
        grid = Grid(size, size).also { it.undoSize = undoSize }
        animationGrid = AnimationGrid(size, size)
        highScore = gameType?.elapsedTime ?: 0
        highScoreTemp = highScore
        newGame(tutorial)
    }

    /**
     * Clears the board and the undo history and places the start tiles; the tutorial board always
     * starts with two 2s in one row, so a left swipe merges them.
     */
    fun newGame(tutorial: Boolean) {
        this.tutorial = tutorial
        // Stops any pending tile timer before the board is cleared; startTimer posts it again
        // below.
        handler.removeCallbacks(timerRunnable)
        grid.clearGrid()
        grid.clearUndoList()
        undoScores.clear()
        animationGrid.cancelAnimations()
        score = 0
        lastScore = 0
        currentMove = 0
        canUndo = false
        selectedTile = null
        gameState = GAME_NORMAL
        lastGameState = GAME_NORMAL
        if (tutorial) {
            // Tiles in columns 1 and the last column of row 0, with one empty cell between on a
            // 4-wide board, so a left swipe slides both to the edge and merges them into a 4.
            spawnTile(Tile(1, 0, 2))
            spawnTile(Tile(grid.field.size - 1, 0, 2))
        } else {
            repeat(startTiles) { addRandomTile() }
        }
        startTimer()
        // refreshLastTime makes the next frame tick animations by 0 ms, so time since the last
        // drawn frame is not counted.
        mainView.refreshLastTime = true
        mainView.invalidate()
        notifyScoreChanged()
        notifyUndoState()
    }

    private fun notifyScoreChanged() {
        onScoreChangedListener?.invoke()
        scoreChangeListener?.onScoreChanged(score)
        gameStatusChangeListener?.onScoreChanged()
    }

    private fun notifyUndoState() {
        undoStateChangeListener?.onUndoStateChanged(grid.undoList.size, canUndo)
    }

    /** Starts (or restarts) the speed-mode timer; other modes have none. */
    fun startTimer() {
        handler.removeCallbacks(timerRunnable)
        if (gameType?.gameMode == GameModeType.TIME_MODE && !tutorial) {
            handler.postDelayed(timerRunnable, TIME_MODE_STEP)
        }
    }

    private fun addRandomTile() {
        val cells = grid.availableCells()
        if (cells.isEmpty()) return
        // Math.random is below 1, so the index stays in 0..size-1; each free cell is equally
        // likely, and the tile is a 2 nine times in ten, else a 4.
        val cell = cells[(Math.random() * cells.size).toInt()]
        spawnTile(Tile(cell[0], cell[1], if (Math.random() < 0.9) 2 else 4))
    }

    private fun spawnTile(tile: Tile) {
        grid.insertTile(tile)
        // Delayed by MOVE_ANIMATION_TIME so the new tile grows in after the slides of the move
        // end.
        animationGrid.startAnimation(tile.x, tile.y, SPAWN_ANIMATION, SPAWN_ANIMATION_TIME, MOVE_ANIMATION_TIME, null)
    }

    /**
     * Slides all tiles in direction (0 up, 1 right, 2 down, 3 left) and merges equal neighbours
     * once per move. A scripted tutorial move adds no random tile afterwards.
     */
    fun move(direction: Int, tutorialMove: Boolean) {
        // Runs before the state checks, so any swipe cuts off animations still playing, the
        // board-wide fade included.
        animationGrid.cancelAnimations()
        if (!isActive() || isPickMode()) return
        // Built of new Tile objects, because the loop below moves the existing tiles in place with
        // updatePosition and would change a snapshot that shared them.
        val savedField = Array(grid.field.size) { x -> Array(grid.field[x].size) { y -> grid.field[x][y]?.let { Tile(x, y, it.value) } } }
        val savedScore = score
        val savedState = gameState

        val vector = getVector(direction)
        // Traversal starts at the edge the tiles move to, so the leading tile settles first and
        // the ones behind stop against or merge into it; for a right swipe x runs from the last
        // column down to 0.
        val traversalsX = buildTraversalsX(vector)
        val traversalsY = buildTraversalsY(vector)
        var moved = false
        val mergedValues = ArrayList<Int>()
        var won = false
        // Clears the merge marks of the last move, so only tiles merged in this move are barred
        // from merging again.
        grid.tiles().forEach { it.mergedFrom = null }

        for (xx in traversalsX) {
            for (yy in traversalsY) {
                val tile = grid.getCellContent(xx, yy) ?: continue
                val positions = findFarthestPosition(xx, yy, vector)
                val next = grid.getCellContent(positions[2], positions[3])
                // Example, a row 2 2 4 swiped left: the second 2 merges into the first as a 4
                // marked mergedFrom, then the old 4 stops beside it instead of merging, giving 4
                // 4.
                if (next != null && next.value == tile.value && next.mergedFrom == null) {
                    val merged = Tile(positions[2], positions[3], tile.value * 2)
                    merged.mergedFrom = arrayOf(tile, next)
                    grid.insertTile(merged)
                    grid.removeTile(tile)
                    tile.updatePosition(positions[2], positions[3])
                    // The merged tile slides in from the source cell, then pulses once the slide
                    // time has passed.
                    animationGrid.startAnimation(merged.x, merged.y, MOVE_ANIMATION, MOVE_ANIMATION_TIME, 0, intArrayOf(xx, yy))
                    animationGrid.startAnimation(merged.x, merged.y, MERGE_ANIMATION, SPAWN_ANIMATION_TIME, MOVE_ANIMATION_TIME, null)
                    score += merged.value
                    mergedValues.add(merged.value)
                    // Only a game still in GAME_NORMAL can be won, so reaching the target again in
                    // endless play raises no second win.
                    if (merged.value >= targetValue() && gameState == GAME_NORMAL) {
                        gameState = GAME_WIN
                        won = true
                    }
                    moved = true
                } else if (positions[0] != xx || positions[1] != yy) {
                    grid.removeTile(tile)
                    tile.updatePosition(positions[0], positions[1])
                    grid.insertTile(tile)
                    animationGrid.startAnimation(tile.x, tile.y, MOVE_ANIMATION, MOVE_ANIMATION_TIME, 0, intArrayOf(xx, yy))
                    moved = true
                }
            }
        }

        if (moved) {
            // A snapshot is stored only when a tile moved; the oldest entries fall off the front,
            // so with undoSize 1 only the last move can be taken back.
            grid.undoList.add(savedField)
            undoScores.add(savedScore)
            while (grid.undoList.size > grid.undoSize) grid.undoList.removeAt(0)
            while (undoScores.size > undoSize) undoScores.removeAt(0)
            lastScore = savedScore
            lastGameState = savedState
            canUndo = true
            currentMove++
            if (!tutorialMove) addRandomTile()
            // GAME_WIN lasts only inside this move; GAME_ENDLESS keeps isActive true so play goes
            // on after the listener is told.
            if (gameState == GAME_WIN) gameState = GAME_ENDLESS
            updateHighScore()
            onMoveListener?.invoke()
            onMoveCompletedListener?.onMoveCompleted(mergedValues)
            notifyScoreChanged()
            notifyUndoState()
            if (won) gameStatusChangeListener?.onGameStateChanged(false, true)
            // Runs after the random tile, since that tile may fill the last free cell.
            checkLose()
        }
        mainView.refreshLastTime = true
        mainView.invalidate()
    }

    /** Takes back the last move: board, score and state as they were before it. */
    fun moveBack() {
        if (!canUndo) return
        restoreLastState()
        // restoreLastState leaves gameState alone; lastGameState gives back the state from before
        // the move or the loss.
        gameState = lastGameState
        mainView.refreshLastTime = true
        mainView.invalidate()
        onMoveListener?.invoke()
    }

    /** Puts the board and score of the newest undo entry back, leaving gameState to the caller. */
    fun restoreLastState() {
        animationGrid.cancelAnimations()
        selectedTile = null
        // With no undo entry the board stays as it is and only the score returns to lastScore.
        if (grid.revertUndo()) {
            if (undoScores.isNotEmpty()) score = undoScores.removeAt(undoScores.size - 1)
            if (currentMove > 0) currentMove--
        } else {
            score = lastScore
        }
        // lastScore becomes the score before the next older recorded move, or the current score
        // when none is left.
        lastScore = undoScores.lastOrNull() ?: score
        canUndo = grid.undoList.isNotEmpty()
        notifyScoreChanged()
        notifyUndoState()
    }

    /** Removes one tile from the board (the clean booster). */
    fun removeTile(tile: Tile) {
        // Identity check: a stale Tile, such as one replaced by undo, which builds new tiles,
        // leaves the board unchanged.
        if (grid.getCellContent(tile.x, tile.y) !== tile) return
        grid.removeTile(tile)
        if (selectedTile === tile) selectedTile = null
        mainView.invalidate()
    }

    /** Checks the board after it was changed from outside (loaded, cleaned, continued). */
    fun updateState() {
        updateHighScore()
        // A game already lost is not checked again.
        if (gameState != GAME_LOST) checkLose()
        mainView.refreshLastTime = true
        mainView.invalidate()
        notifyScoreChanged()
    }

    fun updateHighScore() {
        if (score > highScore) {
            highScore = score
            highScoreTemp = score
        }
    }

    private fun checkLose() {
        if (!movesAvailable() && gameState != GAME_LOST) {
            lastGameState = gameState
            gameState = GAME_LOST
            handler.removeCallbacks(timerRunnable)
            // Board-wide fade at (-1, -1): it waits NOTIFICATION_DELAY_TIME, 200 ms, for the last
            // slide and spawn, then runs 500 ms.
            animationGrid.startAnimation(-1, -1, FADE_GLOBAL_ANIMATION, NOTIFICATION_ANIMATION_TIME, NOTIFICATION_DELAY_TIME, null)
            onGameOverListener?.invoke()
            gameStatusChangeListener?.onGameStateChanged(true, false)
        }
    }

    fun movesAvailable(): Boolean = grid.availableCells().isNotEmpty() || tileMatchesAvailable()

    private fun tileMatchesAvailable(): Boolean {
        // Compares each tile with its four neighbours; cells outside the board read as null and
        // never match.
        for (xx in grid.field.indices) for (yy in grid.field[0].indices) {
            val tile = grid.getCellContent(xx, yy) ?: continue
            for (direction in 0..3) {
                val vector = getVector(direction)
                val other = grid.getCellContent(xx + vector[0], yy + vector[1])
                if (other != null && other.value == tile.value) return true
            }
        }
        return false
    }

    fun isActive(): Boolean = gameState != GAME_LOST && gameState != GAME_WIN

    fun isGameOver(): Boolean = gameState == GAME_LOST

    fun canMove(): Boolean = isActive() && movesAvailable()

    /** The clean booster needs a tile to remove. */
    fun canClean(): Boolean = grid.tiles().isNotEmpty()

    fun isPickMode(): Boolean = mainView.touchState == MainView.TouchState.PICK

    /**
     * Tile value that wins the game; 2048 when there is no game type.
     */
    fun targetValue(): Int = gameType?.gameMode?.maxValue ?: 2048

    /**
     * Screen coordinates with y growing downward: 0 is up (0, -1), 1 right, 2 down, 3 left.
     */
    private fun getVector(direction: Int): IntArray = when (direction) {
        0 -> intArrayOf(0, -1)
        1 -> intArrayOf(1, 0)
        2 -> intArrayOf(0, 1)
        else -> intArrayOf(-1, 0)
    }

    private fun buildTraversalsX(vector: IntArray): List<Int> {
        val traversals = grid.field.indices.toList()
        return if (vector[0] == 1) traversals.reversed() else traversals
    }

    private fun buildTraversalsY(vector: IntArray): List<Int> {
        val traversals = grid.field[0].indices.toList()
        return if (vector[1] == 1) traversals.reversed() else traversals
    }

    /** Returns the farthest free cell (x, y) and the cell after it (x, y). */
    private fun findFarthestPosition(x: Int, y: Int, vector: IntArray): IntArray {
        var previousX: Int
        var previousY: Int
        var nextX = x
        var nextY = y
        // Example, a tile at (3, 0) moving left with (1, 0) taken: it steps to (2, 0), stops at
        // the occupied cell and returns 2, 0, 1, 0. At the edge the second pair lies off the
        // board, so getCellContent gives null and nothing merges.
        do {
            previousX = nextX
            previousY = nextY
            nextX = previousX + vector[0]
            nextY = previousY + vector[1]
        } while (grid.isCellWithinBounds(nextX, nextY) && grid.isCellAvailable(nextX, nextY))
        return intArrayOf(previousX, previousY, nextX, nextY)
    }

    companion object {
        const val DEFAULT_SIZE = 4

        const val SPAWN_ANIMATION = -1
        const val MOVE_ANIMATION = 0
        const val MERGE_ANIMATION = 1
        const val FADE_GLOBAL_ANIMATION = 0

        const val MOVE_ANIMATION_TIME = MainView.BASE_ANIMATION_TIME
        const val SPAWN_ANIMATION_TIME = MainView.BASE_ANIMATION_TIME
        /**
         * 100 + 100 = 200 ms, the length of a slide and the spawn after it.
         */
        const val NOTIFICATION_DELAY_TIME = MOVE_ANIMATION_TIME + SPAWN_ANIMATION_TIME
        const val NOTIFICATION_ANIMATION_TIME = MainView.BASE_ANIMATION_TIME * 5

        /**
         * Milliseconds between tiles added in speed mode.
         */
        const val TIME_MODE_STEP = 3000L

        /** Game states: playing, target reached, playing on after the target, no move left. */
        const val GAME_NORMAL = 0
        const val GAME_WIN = 1
        const val GAME_ENDLESS = 2
        const val GAME_LOST = 3
    }
}
