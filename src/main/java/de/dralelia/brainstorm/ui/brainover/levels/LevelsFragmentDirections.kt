/*
 * Offers no navigation actions, and its private constructor blocks instances.
 */
package de.dralelia.brainstorm.ui.brainover.levels

class LevelsFragmentDirections private constructor() {
    public companion object {
    }
}
