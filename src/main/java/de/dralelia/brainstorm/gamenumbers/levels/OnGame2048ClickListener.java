package de.dralelia.brainstorm.gamenumbers.levels;

/**
 * Marker type with no methods. The item click listener reaches its activity only by casting an
 * instance of this type to Levels2048Activity.GameClickListener.
 */
public interface OnGame2048ClickListener {
}
