/*
 * Level selection screen, opened through launchLevels. On creation it attaches listener objects to
 * back, share and the mathematics game entry, and each time it returns to the foreground it
 * rereads the stored best score.
 */
package de.dralelia.brainstorm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.base.BaseScreenActivity;
import de.dralelia.brainstorm.util.ScoreStore;

public class LevelsActivity extends BaseScreenActivity {

    public LevelsActivity() {
    }

    public static void launchLevels(Context context){
        Intent intent = new Intent(context, LevelsActivity.class);
        // CLEAR_TOP finishes activities above an existing instance in the task instead of stacking
        // a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_levels);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(LevelsActivity.this));
        findViewById(R.id.mathematic_game).setOnClickListener(new MathGameClickListener(this));
    }

    /**
     * Refreshing here rather than in onCreate means a score saved during play shows once the user
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView)findViewById(R.id.best_score)).setText(String.format(getString(R.string.best_score), ScoreStore.getBestScore(this)));
    }
}
