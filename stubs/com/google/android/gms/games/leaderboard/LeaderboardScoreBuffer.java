// Stand-in for Play Games v1: an indexed, iterable list of LeaderboardScore entries.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies a plain List, whereas the real buffer reads Play Games data.
 */
public final class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
    private final List<LeaderboardScore> items;

    public LeaderboardScoreBuffer(List<LeaderboardScore> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public LeaderboardScore get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<LeaderboardScore> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
