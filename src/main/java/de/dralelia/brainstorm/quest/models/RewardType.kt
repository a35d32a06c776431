/*
 * Enumerates the two reward kinds, COINS and XP.
 */
package de.dralelia.brainstorm.quest.models

enum class RewardType {
    COINS, XP
}
