package de.dralelia.brainstorm.quest.models

/**
 * Interface for handling when coins have been spent
 */
interface OnCoinsSpentAction {
    /**
     * Called when coins have been spent
     * @param amount The amount of coins spent
     * @return The updated quest
     */
    fun onCoinsSpent(amount: Int): SpendCoinsDailyQuest
}
