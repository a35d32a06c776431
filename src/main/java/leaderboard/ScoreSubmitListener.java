package leaderboard;

import android.app.Activity;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for a score submission result. It ignores the result and always opens the leaderboard
 * given at construction, on the activity given at construction.
 */
public final class ScoreSubmitListener implements Function1<ScoreSubmissionData, Unit> {
    public final LeaderboardsGameServicesManager manager;
    public final Activity activity;
    public final String leaderboardId;

    public ScoreSubmitListener(LeaderboardsGameServicesManager manager, Activity activity, String leaderboardId) {
        this.manager = manager;
        this.activity = activity;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public final Unit invoke(ScoreSubmissionData scoreSubmissionData) {
        manager.openScoreBoard(activity, leaderboardId);
        return Unit.INSTANCE;
    }
}
