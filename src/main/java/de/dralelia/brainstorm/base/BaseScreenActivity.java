package de.dralelia.brainstorm.base;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.util.ScoreStore;

/**
 * Base of the first-version quiz screens. Every screen can show the scores: the best score kept by
 * ScoreStore.
 */
public abstract class BaseScreenActivity extends AppCompatActivity {

    protected void showScores() {
        new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.best_score), ScoreStore.getBestScore(this)))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
