/*
 * Runs a correct-answer callback on its input game fragment. Every mode value makes the same
 * onAnswerCorrect call, so the mode does not change the outcome.
 */
package de.dralelia.brainstorm.ui.gameplay;

public final class PlayingInputRunnable implements Runnable {
    public final int mode;
    public final PlayingInputGameFragment fragment;

    public PlayingInputRunnable(PlayingInputGameFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.onAnswerCorrect();
                return;
            default:
                fragment.onAnswerCorrect();
                return;
        }
    }
}
