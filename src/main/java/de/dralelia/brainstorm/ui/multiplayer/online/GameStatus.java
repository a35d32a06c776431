/*
 * Outcomes of an online game, plus IN_PROGRESS while it is still running.
 */
package de.dralelia.brainstorm.ui.multiplayer.online;

public enum GameStatus {
    DRAW,
    WIN,
    LOSE,
    IN_PROGRESS;
}
