package de.dralelia.brainstorm.activities;

/**
 * Shows the seconds left to answer, from the ticks of the time bar, and ends the game (reason
 * 200) once the bar is full.
 */
class AnswerTimeoutTask implements Runnable {

    private static final long TICKS_PER_SECOND = 1000 / ProgressTask.TICK_MILLIS;

    private final PlayingActivity activity;

    AnswerTimeoutTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int ticksLeft = activity.progressBar.getMax() - activity.progressTicks;
        if (ticksLeft <= 0) {
            activity.finishGame(200);
            return;
        }
        // Rounded up, so the bar's last part still shows 1.
        activity.timerView.setText(String.valueOf((ticksLeft + TICKS_PER_SECOND - 1) / TICKS_PER_SECOND));
        activity.handler.postDelayed(this, ProgressTask.TICK_MILLIS);
    }
}
