/*
 * Phases a memory round moves through, from appearing to game over.
 */
package de.dralelia.brainstorm.ui.memo

enum class UIState {
    APPEARING,
    MEMORIZING,
    PREPARING,
    SOLVING,
    COMPLETED,
    FAILED,
    GAME_OVER
}
