/*
 * Holds one java.util.Random created without a seed and exposed as a plain Java field.
 */
package de.dralelia.brainstorm.quest

import java.util.Random

class RewardGenerator {
    @JvmField
    val random = Random()
}
