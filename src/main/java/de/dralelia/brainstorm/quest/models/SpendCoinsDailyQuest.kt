/*
 * Accumulates coins spent toward a fixed total. Each onCoinsSpent call returns a copy with the
 * amount added, and withSpent replaces the running sum.
 */
package de.dralelia.brainstorm.quest.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpendCoinsDailyQuest(
    @SerializedName("spent")
    private val spent: Int,
    @SerializedName("total")
    val total: Int,
) : DailyQuest(QuestType.SPEND_COINS), OnCoinsSpentAction {

    /**
     * Amounts add up across calls: spending 30 and then 50 leaves spent at 80.
     */
    override fun onCoinsSpent(coins: Int): SpendCoinsDailyQuest {
        return copy(spent = spent + coins)
    }

    fun withSpent(spent: Int) = copy(spent = spent)

    override fun getDescription(context: Context): String {
        return context.getString(
            R.string.daily_quest_spend_coins_description,
            total
        )
    }

    override fun getProgressText(context: Context): String {
        // The count is clamped to the total, so spending 130 of 100 shows "100/100".
        return "${minOf(spent, total)}/$total"
    }

    override fun isCompleted(): Boolean = spent >= total
}
