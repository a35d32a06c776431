/*
 * Marks the current level passed, waits one second, then advances to the next question.
 */
package de.dralelia.brainstorm.ui.brainover.gameplay

import kotlinx.coroutines.delay

internal suspend fun onQuestionComplete(model: GamePlayViewModel) {
    val level = model.getCurrentLevel()
    model.saveLevelPassed(level)
    delay(1000L)
    model.onNextQuestion(level)
}
