/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package de.dralelia.brainstorm.helpers.migration

class MigrationApp
