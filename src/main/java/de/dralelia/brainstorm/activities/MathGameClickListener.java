package de.dralelia.brainstorm.activities;

import android.app.Activity;
import android.view.View;

/**
 * The math game on the level list: starts the quiz.
 */
class MathGameClickListener implements View.OnClickListener {

    private final Activity activity;

    MathGameClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlayingActivity.launchPlaying(activity);
    }
}
