/*
 * Declares an empty MathSprintLauncher class with no members.
 */
package de.dralelia.brainstorm.ui.math_sprint

class MathSprintLauncher
