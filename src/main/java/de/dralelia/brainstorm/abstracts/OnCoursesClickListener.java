/*
 * Empty interface with no methods, so it defines no callback.
 */
package de.dralelia.brainstorm.abstracts;

public interface OnCoursesClickListener {
}
