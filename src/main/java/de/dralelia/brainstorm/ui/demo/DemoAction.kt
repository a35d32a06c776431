/*
 * Declares an empty class with no members, state or behavior.
 */
package de.dralelia.brainstorm.ui.demo

class DemoAction
