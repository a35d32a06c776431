/*
 * Declares an interface with no methods for implementers to provide.
 */
package de.dralelia.brainstorm.ui.event.christmas

interface OnQuestItemClickListener {
}
