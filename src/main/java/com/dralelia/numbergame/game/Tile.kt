package com.dralelia.numbergame.game

/**
 * One numbered tile on the board. x is the column, y the row; mergedFrom holds the two tiles a
 * merge was made of, for the merge animation.
 */
class Tile(var x: Int, var y: Int, var value: Int) {

    var mergedFrom: Array<Tile>? = null

    fun updatePosition(newX: Int, newY: Int) {
        x = newX
        y = newY
    }

    override fun toString(): String = "Tile($x, $y, $value)"
}
