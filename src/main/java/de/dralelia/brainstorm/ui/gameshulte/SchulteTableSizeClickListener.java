/*
 * Handles a click on one table size's leaderboard control in the Schulte levels list. It finds the
 * levels activity through the adapter's listener, stores that size's leaderboard id there, and
 * opens the leaderboards.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import android.view.View;

import de.dralelia.brainstorm.helpers.AppHelper;

public final class SchulteTableSizeClickListener implements View.OnClickListener {
	public final SchulteTablesLevelsAdapter adapter;
	public final SchulteTableSize tableSize;

	public SchulteTableSizeClickListener(SchulteTablesLevelsAdapter adapter, SchulteTableSize tableSize) {
		this.adapter = adapter;
		this.tableSize = tableSize;
	}

	@Override public final void onClick(View view) {
		OnTableSizeClickListener listener = adapter.getOnTableSizeClickListener();
		// With no listener set on the adapter, the click does nothing.
		if (listener != null) {
			SchulteTableSize tableSize = this.tableSize;
			// This assumes the adapter's listener is a SchulteLevelsListener. Any other
			// implementation makes this cast throw.
			SchulteLevelsListener levelsListener = (SchulteLevelsListener) listener;
			int leaderboardId = AppHelper.getLeaderboardId(tableSize);
			int defaultPosition = SchulteLevelsActivity.defaultPosition;
			SchulteLevelsActivity activity = levelsListener.activity;
			// The id must be stored before showLeaderboards runs, because the activity reports the
			// stored id through getLeaderboardResId.
			activity.leaderboardResId = leaderboardId;
			activity.showLeaderboards();
		}
	}
}
