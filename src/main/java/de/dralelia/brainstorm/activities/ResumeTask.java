package de.dralelia.brainstorm.activities;

/**
 * Starts the next round of the quiz when the game starts, resumes or restarts.
 */
class ResumeTask implements Runnable {

    private final PlayingActivity activity;

    ResumeTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startRound();
    }
}
