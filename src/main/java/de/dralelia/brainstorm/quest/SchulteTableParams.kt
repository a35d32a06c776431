/*
 * Pairs a Schulte table size with a time limit. QuestGenerator builds each limit as seconds times
 * 1000.
 */
package de.dralelia.brainstorm.quest

import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize

internal class SchulteTableParams(val size: SchulteTableSize, val timeLimit: Long)
