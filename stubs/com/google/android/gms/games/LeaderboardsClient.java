// Stand-in for Play Games v1: the leaderboards client interface (see Games for the stand-in behaviour).
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

/**
 * Declares only some of the real LeaderboardsClient calls (the real interface also has
 * getAllLeaderboardsIntent and submitScore, among others); every implementation handed out here
 * fails each call.
 */
public interface LeaderboardsClient {
    Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection);

    Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score);

    Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection);

    Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults);

    Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload);

    Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload);

    /** A loaded page of scores with the leaderboard they belong to. */
    final class LeaderboardScores {
        private final Leaderboard leaderboard;
        private final LeaderboardScoreBuffer scores;

        public LeaderboardScores(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.leaderboard = leaderboard;
            this.scores = scores;
        }

        public Leaderboard getLeaderboard() {
            return leaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
            scores.release();
        }
    }
}
