// Stand-in for Play Games v1: the leaderboards client handed out by Games; every call is a failed task (no games server).
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

/**
 * Every method returns Games.notAvailable(), a failed task with SIGN_IN_REQUIRED, whereas the real
 * client queries Play Games; so no score is ever recorded or loaded.
 */
final class StandInLeaderboardsClient implements LeaderboardsClient {
    @Override
    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return Games.notAvailable();
    }

    @Override
    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        return Games.notAvailable();
    }

    @Override
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        return Games.notAvailable();
    }

    @Override
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection, int maxResults) {
        return Games.notAvailable();
    }

    @Override
    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        return Games.notAvailable();
    }

    @Override
    public Task<AnnotatedData<LeaderboardBuffer>> loadLeaderboardMetadata(boolean forceReload) {
        return Games.notAvailable();
    }
}
