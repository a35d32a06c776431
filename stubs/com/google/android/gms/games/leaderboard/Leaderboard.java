// Stand-in for Play Games v1: leaderboard metadata (no leaderboard is ever loaded in this build).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public interface Leaderboard {
    String getLeaderboardId();

    String getDisplayName();

    ArrayList<LeaderboardVariant> getVariants();
}
