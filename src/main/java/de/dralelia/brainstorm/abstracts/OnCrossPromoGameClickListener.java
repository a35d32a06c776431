/*
 * Declares no methods, so implementers receive no callbacks.
 */
package de.dralelia.brainstorm.abstracts;

public interface OnCrossPromoGameClickListener {
}
