/*
 * Opens the leaderboard for a level row's game mode when the row is tapped. When the adapter has
 * no click listener, the tap does nothing. Otherwise the activity is given the mode's leaderboard,
 * receives the stored best score for that mode and then shows the leaderboards, in that order.
 */
package de.dralelia.brainstorm.gamenumbers.levels;

import android.view.View;

import com.dralelia.numbergame.gamesettings.GameModeType;

import de.dralelia.brainstorm.gamenumbers.settings.GameMode;
import de.dralelia.brainstorm.helpers.AppHelper;

public final class Game2048ItemClickListener implements View.OnClickListener {
    public final Game2048Item item;
    public final Levels2048RecyclerAdapter adapter;

    public Game2048ItemClickListener(Levels2048RecyclerAdapter adapter, Game2048Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener is fetched from the adapter at click time, so a listener set on the adapter
        // after this object was built is still used.
        OnGame2048ClickListener clickListener = this.adapter.getClickListener();
        if (clickListener != null) {
            GameModeType mode = this.item.gameMode;
            int leaderboardId = AppHelper.getLeaderboardId(mode);
            Levels2048Activity activity = clickListener.getActivity();
            activity.setLeaderboardResId(leaderboardId);
            activity.submitScore(leaderboardId, GameMode.getHighScore(mode));
            activity.showLeaderboards();
        }
    }
}
