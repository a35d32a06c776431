// Stand-in for Play Games v1: an indexed, iterable list of Leaderboard entries.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies a plain List, whereas the real buffer reads Play Games data.
 */
public final class LeaderboardBuffer implements Iterable<Leaderboard> {
    private final List<Leaderboard> items;

    public LeaderboardBuffer(List<Leaderboard> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public Leaderboard get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<Leaderboard> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
