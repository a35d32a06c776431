package de.dralelia.brainstorm.activities;

/**
 * Fills the time bar of a round one tick at a time until it is full; a right answer empties it.
 */
class ProgressTask implements Runnable {

    static final long TICK_MILLIS = 100;

    private final PlayingActivity activity;

    ProgressTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressTicks++;
        activity.progressBar.setProgress(activity.progressTicks);
        if (activity.progressTicks < activity.progressBar.getMax()) {
            activity.handler.postDelayed(this, TICK_MILLIS);
        }
    }
}
