package de.dralelia.brainstorm.ui.gameshulte;

/**
 * Only carries the activity so the click listener can open leaderboards on it.
 */
class SchulteLevelsListener implements OnTableSizeClickListener {
	public final SchulteLevelsActivity activity;

	public SchulteLevelsListener(SchulteLevelsActivity activity) {
		this.activity = activity;
	}
}
