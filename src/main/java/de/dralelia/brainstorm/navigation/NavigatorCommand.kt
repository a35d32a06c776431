/*
 * Marker interface with no members, used as the bound on the Navigator and NavigatorProcessor type
 * parameters.
 */
package de.dralelia.brainstorm.navigation

interface NavigatorCommand
