// Stand-in for Play Games v1: the result type of a score submission (no submission ever succeeds in this build).
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    private ScoreSubmissionData() {
    }
}
