/*
 * Exception subclass that adds no message, no cause and no members of its own.
 */
package de.dralelia.brainstorm.quest

class NoQuestAvailableException : Exception()
