/*
 * Declares an empty internal class with no members, state or behaviour.
 */
package de.dralelia.brainstorm.helpers

internal class FreeUndoBoosters2048Session
