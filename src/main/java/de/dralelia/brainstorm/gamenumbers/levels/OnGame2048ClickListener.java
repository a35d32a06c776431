package de.dralelia.brainstorm.gamenumbers.levels;

/**
 * Gives the item click listeners the levels screen they act on.
 */
public interface OnGame2048ClickListener {
    Levels2048Activity getActivity();
}
