/*
 * Interface with no members, covariant in the command type it is parameterized with.
 */
package de.dralelia.brainstorm.navigation

interface NavigatorProcessor<out T : NavigatorCommand>
