/*
 * Pairs a JsGame with a level number in one value object, compared by both fields.
 */
package de.dralelia.brainstorm.ui.brainover.remote.model

import de.dralelia.brainstorm.ui.brainover.JsGame

data class QuestionToDownloadModel(
    val jsGame: JsGame,
    val levelNumber: Int
)
