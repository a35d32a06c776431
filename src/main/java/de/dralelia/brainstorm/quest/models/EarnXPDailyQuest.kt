package de.dralelia.brainstorm.quest.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import kotlinx.parcelize.Parcelize
import kotlin.math.min

/**
 * Quest to earn a specific amount of experience (XP) in a day
 *
 * @param earned Current amount of experience earned (SerializedName for JSON serialization)
 * @param total Target amount of experience to earn (SerializedName for JSON serialization)
 */
@Parcelize
data class EarnXPDailyQuest(
    @SerializedName("earned")
    private val earned: Int,
    @SerializedName("total")
    val total: Int,
) : DailyQuest(QuestType.EARN_EXP), OnXpGainAction, Parcelable {

    /**
     * Progress is not capped here, so earned can exceed total. The progress text and isCompleted
     * still handle the overshoot.
     */
    override fun onXpGain(amount: Int): EarnXPDailyQuest =
        copy(earned = earned + amount)

    fun withEarned(earned: Int) = copy(earned = earned)

    override fun getDescription(context: Context): String =
        context.getString(R.string.label_earn_total_xp, total.toString())

    override fun getProgressText(context: Context): String =
        "${min(earned, total)}/$total"

    override fun isCompleted(): Boolean = earned >= total
}
