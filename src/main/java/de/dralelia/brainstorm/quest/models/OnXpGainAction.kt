package de.dralelia.brainstorm.quest.models

/**
 * Interface for handling when experience points have been gained
 */
interface OnXpGainAction {
    /**
     * Called when experience points have been gained
     * @param amount The amount of experience gained
     * @return The updated quest
     */
    fun onXpGain(amount: Int): EarnXPDailyQuest
}
