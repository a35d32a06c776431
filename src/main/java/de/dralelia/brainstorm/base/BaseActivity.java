package de.dralelia.brainstorm.base;

/**
 * Base of the first-version quiz screens that run a game. The game calls these hooks when it
 * ends, when it starts again and when the player leaves it; a screen overrides those it needs.
 */
public abstract class BaseActivity extends BaseScreenActivity {

    protected void onGameFinished() {
    }

    protected void onGameRestarted() {
    }

    protected void onScreenClosed() {
    }
}
