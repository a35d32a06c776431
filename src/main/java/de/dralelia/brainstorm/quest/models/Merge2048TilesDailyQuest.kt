package de.dralelia.brainstorm.quest.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.dralelia.brainstorm.R
import kotlinx.parcelize.Parcelize
import kotlin.math.min

/**
 * Daily quest to merge a certain number of tiles in the 2048 game
 *
 * @param merged Current number of tiles merged (SerializedName for JSON serialization)
 * @param total Target number of tiles to merge (SerializedName for JSON serialization)
 */
@Parcelize
data class Merge2048TilesDailyQuest(
    @SerializedName("merged")
    private val merged: Int,
    @SerializedName("total")
    val total: Int,
) : DailyQuest(QuestType.MERGE_TILES), OnTileMergedAction, Parcelable {

    /**
     * Only the list size counts; the tile objects themselves are never inspected.
     */
    override fun onTileMerged(tiles: List<*>): Merge2048TilesDailyQuest {
        // Only update if we haven't reached the target yet
        return if (merged < total) {
            // Add the number of tiles merged in this action, but don't exceed the total
            copy(merged = minOf(merged + tiles.size, total))
        } else {
            this
        }
    }

    fun withMerged(merged: Int) = copy(merged = merged)

    override fun getDescription(context: Context): String =
        context.getString(R.string.label_merge_tiles, total.toString())

    override fun getProgressText(context: Context): String =
        "${min(merged, total)}/$total"

    override fun isCompleted(): Boolean =
        merged >= total
}
