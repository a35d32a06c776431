/*
 * Offers no navigation actions from the dialog, and nothing can construct it.
 */
package de.dralelia.brainstorm.ui.brainover.hint

class HintDialogFragmentDirections private constructor() {
    companion object
}
