/*
 * Opens the leaderboard screen once a score submission task succeeds. The manager, activity and
 * leaderboard id are fixed at construction, and the returned submission data is not read. Because
 * it is only an OnSuccessListener, a failed submission leaves the board closed.
 */
package leaderboard;

import android.app.Activity;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnSuccessListener;

import de.dralelia.brainstorm.data.playservices.LeaderboardsGameServicesManager;


public final class ScoreSubmitListener implements OnSuccessListener<ScoreSubmissionData> {
    public final LeaderboardsGameServicesManager manager;
    public final Activity activity;
    public final String leaderboardId;

    public ScoreSubmitListener(LeaderboardsGameServicesManager manager, Activity activity, String leaderboardId) {
        this.manager = manager;
        this.activity = activity;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public final void onSuccess(ScoreSubmissionData scoreSubmissionData) {
        // The score data passed in is ignored; only the stored id picks which board to show.
        manager.openScoreBoard(activity, leaderboardId);
    }
}
