package de.dralelia.brainstorm.ui.gameshulte;

/**
 * Only carries the activity so the click listener can open leaderboards on it.
 */
class SchulteLevelsListener implements OnTableSizeClickListener {
	public final SchulteLevelsActivity activity;

	public SchulteLevelsListener(SchulteLevelsActivity activity) {
		this.activity = activity;
	}

	/**
	 * A tapped size opens the Schulte game for that table.
	 */
	@Override
	public void onTableSizeClicked(SchulteTableSize tableSize) {
		SchulteTableActivity.Companion.launch(activity, tableSize);
	}
}
