package de.dralelia.brainstorm.abstracts.toolbar

/**
 * UI interface to handle with toolbar in activity.
 */

interface ToolbarHandler
