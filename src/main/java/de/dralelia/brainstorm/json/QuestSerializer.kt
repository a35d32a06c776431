/*
 * Turns a JSON object into the concrete Quest subclass named by its numeric "type" field. It then
 * hands the same object back to Gson's context, which fills that subclass's fields. Only
 * deserialization is handled here. Objects whose type id matches no QuestType, or matches one
 * without a branch below, come back as null.
 */
package de.dralelia.brainstorm.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import de.dralelia.brainstorm.quest.models.EarnXPDailyQuest
import de.dralelia.brainstorm.quest.models.LevelCountDailyQuest
import de.dralelia.brainstorm.quest.models.Merge2048TilesDailyQuest
import de.dralelia.brainstorm.quest.models.OperatorCountDailyQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestType
import de.dralelia.brainstorm.quest.models.ReachGameLevelDailyQuest
import de.dralelia.brainstorm.quest.models.SchulteTableDailyQuest
import de.dralelia.brainstorm.quest.models.SpendCoinsDailyQuest

import java.lang.reflect.Type

class QuestSerializer : JsonDeserializer<Quest> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Quest? {
        // Arrays, primitives, JSON null and an absent element all give null here.
        if (json !is JsonObject) return null

        // The number is matched against QuestType.id rather than the ordinal, which is the same
        // numbering QuestTypeSerializer writes.
        val typeId = (json["type"] as JsonPrimitive).asInt
        val type = QuestType.entries.firstOrNull { it.id == typeId }

        // Picks the concrete quest class from the "type" field
        return when (type) {
            // Each branch asks the context for a concrete subclass rather than Quest itself, and
            // yields null when no context was supplied.
            QuestType.OPERATOR_COUNT -> context?.deserialize(json, OperatorCountDailyQuest::class.java)
            QuestType.REACH_MAX_GAME_LEVEL -> context?.deserialize(json, ReachGameLevelDailyQuest::class.java)
            QuestType.SCHULTE_TABLE -> context?.deserialize(json, SchulteTableDailyQuest::class.java)
            QuestType.SPEND_COINS -> context?.deserialize(json, SpendCoinsDailyQuest::class.java)
            QuestType.EARN_EXP -> context?.deserialize(json, EarnXPDailyQuest::class.java)
            QuestType.MERGE_TILES -> context?.deserialize(json, Merge2048TilesDailyQuest::class.java)
            QuestType.LEVEL_COUNT -> context?.deserialize(json, LevelCountDailyQuest::class.java)
            else -> null
        }
    }
}
