package de.dralelia.brainstorm.abstracts;

/**
 * Click callback type for event items; it declares no methods.
 */
public interface OnEventClickListener {
}
