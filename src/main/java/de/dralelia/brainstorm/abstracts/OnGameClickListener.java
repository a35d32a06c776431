package de.dralelia.brainstorm.abstracts;

import de.dralelia.brainstorm.models.game.GameType;

/**
 * Click callback for game items; the adapter passes the tapped row's game type.
 */
public interface OnGameClickListener {
    void onGameClick(GameType gameType);
}
