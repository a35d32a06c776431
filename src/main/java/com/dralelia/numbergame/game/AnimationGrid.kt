/*
 * Keeps the running animations of a board, one list per cell plus a list for board-wide ones, with
 * a count of all of them. MainGame starts animations as it changes tiles, the view ticks them each
 * frame and finished ones are removed, and cancelAnimations drops them all at once before a new
 * move or an undo.
 */
package com.dralelia.numbergame.game

/**
 * The animations of one move, per cell, plus those that cover the whole board (game over, win).
 */
class AnimationGrid(sizeX: Int, sizeY: Int) {

    /**
     * Indexed field[x][y] like Grid.field; one cell can hold several animations at once, such as a
     * move and a merge.
     */
    private val field: Array<Array<ArrayList<AnimationCell>>> = Array(sizeX) { Array(sizeY) { ArrayList() } }
    val globalAnimation = ArrayList<AnimationCell>()
    private var activeAnimations = 0
    private var oneMoreFrame = false

    fun startAnimation(x: Int, y: Int, animationType: Int, length: Long, delay: Long, extras: IntArray?) {
        val animation = AnimationCell(x, y, animationType, length, delay, extras)
        // The cell (-1, -1) marks a board-wide animation.
        if (x == -1 && y == -1) globalAnimation.add(animation) else field[x][y].add(animation)
        activeAnimations++
    }

    fun tickAll(timeElapsed: Long) {
        // Finished animations are collected first and removed after both loops, since removing
        // from an ArrayList while iterating it would throw.
        val cancelled = ArrayList<AnimationCell>()
        for (animation in globalAnimation) {
            animation.tick(timeElapsed)
            if (animation.animationDone()) cancelled.add(animation)
        }
        for (column in field) for (cell in column) for (animation in cell) {
            animation.tick(timeElapsed)
            if (animation.animationDone()) cancelled.add(animation)
        }
        cancelled.forEach { cancelAnimation(it) }
    }

    /** True while an animation runs, and for one frame after the last one ends. */
    fun isAnimationActive(): Boolean {
        if (activeAnimations != 0) {
            oneMoreFrame = true
            return true
        } else if (oneMoreFrame) {
            oneMoreFrame = false
            return true
        }
        return false
    }

    fun getAnimationCell(x: Int, y: Int): ArrayList<AnimationCell> = field[x][y]

    fun cancelAnimations() {
        for (column in field) for (cell in column) cell.clear()
        globalAnimation.clear()
        activeAnimations = 0
    }

    private fun cancelAnimation(animation: AnimationCell) {
        if (animation.x == -1 && animation.y == -1) globalAnimation.remove(animation)
        else field[animation.x][animation.y].remove(animation)
        // The count drops by one per removed animation; cancelAnimations resets it to 0 instead.
        activeAnimations--
    }
}
