/*
 * Callbacks a question reports its answer, timer and cancellation through.
 */
package com.aldatra.arena.ui.battle

interface ArenaQuestionResultListener {
    fun onAnswered(success: Boolean)
    fun onTimeChanged(millis: Long)
    fun onCancelled()
}
