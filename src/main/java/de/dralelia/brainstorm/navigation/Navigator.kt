/*
 * Interface with no members, contravariant in the command type it accepts.
 */
package de.dralelia.brainstorm.navigation

interface Navigator<in T : NavigatorCommand>
