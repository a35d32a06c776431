/*
 * Empty interface that declares no callback methods.
 */
package de.dralelia.brainstorm.abstracts;

public interface OnArenaClickListener {
}
