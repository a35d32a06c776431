/*
 * Holds no navigation actions, only a private constructor and an empty companion object.
 */
package de.dralelia.brainstorm.ui.brainover.internet

class InternetSettingsDialogFragmentDirections private constructor() {
    companion object
}
