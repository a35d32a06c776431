package de.dralelia.brainstorm.gamenumbers.levels;

import com.dralelia.numbergame.gamesettings.GameModeType;

import de.dralelia.brainstorm.config.tests.AbTestManager;
import de.dralelia.brainstorm.helpers.PrefsHelper;

public class Game2048Item {
    public final String title;
    public final int levelIndex;

    public final GameModeType gameMode;

    public Game2048Item(String title, int levelIndex, GameModeType mode) {
        this.title = title;
        this.levelIndex = levelIndex;
        gameMode = mode;
    }

    /**
     * Returns true only when all three hold: the user is not subscribed, the premium-games test is
     * enabled, and the mode is not TIME_MODE, FIVE or FOUR. Callers get false in every other case.
     */
    public final boolean isAvailable() {
        // Subscribers and users outside the A/B test are never restricted
        if (PrefsHelper.isSubscribed()) return false;
        if (!AbTestManager.INSTANCE.getRepository().isPremiumGamesTestEnabled()) return false;
        // TIME_MODE, FIVE and FOUR are exempt from the lock. Any other mode, including ones added
        // later, falls through to true.
        switch (gameMode) {
            case TIME_MODE:
            case FIVE:
            case FOUR: {
                return false;
            }
        }
        return true;
    }
}
