package com.dralelia.numbergame.game

/**
 * The board: field[x][y] holds a tile or null. undoList keeps earlier boards, the newest last, at
 * most undoSize of them.
 */
class Grid(sizeX: Int, sizeY: Int) {

    val field: Array<Array<Tile?>> = Array(sizeX) { arrayOfNulls<Tile>(sizeY) }
    val undoList: ArrayList<Array<Array<Tile?>>> = ArrayList()
    var undoSize: Int = 1

    fun isCellAvailable(x: Int, y: Int): Boolean = getCellContent(x, y) == null

    fun isCellWithinBounds(x: Int, y: Int): Boolean =
        x >= 0 && x < field.size && y >= 0 && y < field[0].size

    fun getCellContent(x: Int, y: Int): Tile? = if (isCellWithinBounds(x, y)) field[x][y] else null

    fun availableCells(): List<IntArray> {
        val cells = ArrayList<IntArray>()
        for (x in field.indices) for (y in field[0].indices) if (field[x][y] == null) cells.add(intArrayOf(x, y))
        return cells
    }

    fun tiles(): List<Tile> = field.flatMap { it.filterNotNull() }

    fun insertTile(tile: Tile) {
        field[tile.x][tile.y] = tile
    }

    fun removeTile(tile: Tile) {
        field[tile.x][tile.y] = null
    }

    /** Puts the newest undo entry back on the board; false when there is none. */
    fun revertUndo(): Boolean {
        if (undoList.isEmpty()) return false
        val saved = undoList.removeAt(undoList.size - 1)
        for (x in field.indices) for (y in field[0].indices) {
            field[x][y] = saved[x][y]?.let { Tile(x, y, it.value) }
        }
        return true
    }

    fun clearUndoList() {
        undoList.clear()
    }

    fun clearGrid() {
        for (column in field) column.fill(null)
    }
}
