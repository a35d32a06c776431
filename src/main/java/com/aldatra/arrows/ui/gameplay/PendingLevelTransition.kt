/*
 * Pairs a completed level number with the next level, visible only inside this file.
 */
package com.aldatra.arrows.ui.gameplay

private data class PendingLevelTransition(
    val completedLevelNumber: Int,
    val nextLevel: Int,
)
