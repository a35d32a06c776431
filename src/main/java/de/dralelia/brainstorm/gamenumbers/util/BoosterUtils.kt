/*
 * Declares an empty class with no members, state or behaviour.
 */
package de.dralelia.brainstorm.gamenumbers.util

class BoosterUtils
