package de.dralelia.brainstorm.quest.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Abstract base class for all quests in the application
 *
 * @param type Type of the quest
 */
abstract class Quest(
    @SerializedName("type")
    val type: QuestType,
) : Parcelable {

    /**
     * Returns the quest description to display to the user
     *
     * @param context Context used to access string resources
     * @return The quest description as a string
     */
    abstract fun getDescription(context: Context): String

    // Check if the quest is completed
    abstract fun isCompleted(): Boolean

    // Get the duration of the quest in milliseconds
    abstract fun getDurationMillis(): Long

    /**
     * Returns the progress text and progress for the quest to display to the user
     *
     * @param context The Context used to access string resources for localization
     * @return A formatted string representing the current progress of the quest
     */
    abstract fun getProgressText(context: Context): String

    /**
     * Determines whether two quests are considered the same
     *
     * @param other The object to compare with
     * @return True if both objects are quests of the same type, with the same completion status and duration
     */
    override fun equals(other: Any?): Boolean {
        // Progress counts, totals and game types are not compared here. Two quests of one type
        // with the same completion state and duration count as equal. Data-class subclasses
        // generate their own equals and hashCode, which replace these.
        if (this === other) return true
        if (other !is Quest) return false

        return (type == other.type) &&
                (isCompleted() == other.isCompleted()) &&
                (getDurationMillis() == other.getDurationMillis())
    }

    /**
     * Generates a hash code for this quest from its type, completion status and duration
     *
     * @return An integer hash code for this quest
     */
    override fun hashCode(): Int {
        // Built from the same three fields as equals, so equal quests always hash alike.
        var result = type.hashCode()
        result = 31 * result + isCompleted().hashCode()
        result = 31 * result + getDurationMillis().hashCode()
        return result
    }
}
