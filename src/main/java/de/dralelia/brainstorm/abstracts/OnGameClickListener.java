package de.dralelia.brainstorm.abstracts;

/**
 * Click callback type for game items; it declares no methods.
 */
public interface OnGameClickListener {
}
