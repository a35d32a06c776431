/*
 * Pairs a game model with its UI state as one value.
 */
package de.dralelia.brainstorm.ui.memo

import de.dralelia.brainstorm.models.game.v2.PowerMemoGame

data class PowerMemoUI(
    val game: PowerMemoGame,
    val uiState: UIState
)
