// Stand-in for Play Games v1: one score entry of a leaderboard (no score is ever loaded in this build).
package com.google.android.gms.games.leaderboard;

import android.net.Uri;
import com.google.android.gms.games.Player;

public interface LeaderboardScore {
    int LEADERBOARD_RANK_UNKNOWN = -1;

    long getRank();

    String getDisplayRank();

    String getDisplayScore();

    Player getScoreHolder();

    String getScoreHolderDisplayName();

    Uri getScoreHolderIconImageUri();

    String getScoreHolderIconImageUrl();

    String getScoreHolderHiResImageUrl();
}
