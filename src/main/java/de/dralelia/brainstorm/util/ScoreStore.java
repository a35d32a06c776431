package de.dralelia.brainstorm.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the best score of the first-version quiz in its own preferences file.
 */
public final class ScoreStore {

    private static final String PREFS_NAME = "first_version_quiz";
    private static final String KEY_BEST_SCORE = "best_score";

    private ScoreStore() {
    }

    /**
     * Keeps the score only when it beats the best one saved so far.
     */
    public static void saveScore(Context context, int score) {
        SharedPreferences prefs = getPrefs(context);
        if (score > prefs.getInt(KEY_BEST_SCORE, 0)) {
            prefs.edit().putInt(KEY_BEST_SCORE, score).apply();
        }
    }

    public static int getBestScore(Context context) {
        return getPrefs(context).getInt(KEY_BEST_SCORE, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
