package de.dralelia.brainstorm.game.state;

/**
 * Score of the running quiz game and the level it started at.
 */
public class GameState {

    private int score;
    private int level = 1;

    public int getScore() {
        return score;
    }

    public void incrementScore() {
        score++;
    }

    /**
     * Starts a new game at the given level, with no score.
     */
    public void reset(int level) {
        this.level = level;
        score = 0;
    }
}
