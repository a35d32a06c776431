package de.dralelia.brainstorm.ui.brainover.levels.model

enum class LevelState {
    /**
     * Only passed and current levels show a state image.
     */
    PASSED, // Level passed
    CURRENT, // Next Level available for passing
    /**
     * Locked levels keep their mask and background but no state image.
     */
    DISABLED // Level Locked
}
