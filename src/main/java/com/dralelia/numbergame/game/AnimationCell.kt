package com.dralelia.numbergame.game

/**
 * One running animation of the cell (x, y); extras holds the start cell of a move.
 */
class AnimationCell(
    val x: Int,
    val y: Int,
    val animationType: Int,
    private val animationTime: Long,
    private val delayTime: Long,
    val extras: IntArray?
) {
    private var timeElapsed: Long = 0

    fun tick(timeElapsed: Long) {
        this.timeElapsed += timeElapsed
    }

    fun animationDone(): Boolean = animationTime + delayTime < timeElapsed

    fun isActive(): Boolean = timeElapsed >= delayTime

    fun getPercentageDone(): Double = maxOf(0.0, 1.0 * (timeElapsed - delayTime) / animationTime)
}
