// Stand-in for Play Games v1: one time span / collection of a leaderboard, with the Play Games constants the app uses.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
    int TIME_SPAN_DAILY = 0;
    int TIME_SPAN_WEEKLY = 1;
    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;

    int getTimeSpan();

    int getCollection();

    long getRawPlayerScore();

    long getNumScores();
}
