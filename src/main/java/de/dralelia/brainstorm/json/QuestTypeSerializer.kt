/*
 * Writes QuestType as its id number and reads it back by searching the entries for that id. The
 * ids, not the declaration order, therefore fix the stored form. Unknown ids and non-primitive
 * input read as null.
 */
package de.dralelia.brainstorm.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import de.dralelia.brainstorm.quest.models.QuestType

import java.lang.reflect.Type

class QuestTypeSerializer : JsonSerializer<QuestType>, JsonDeserializer<QuestType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): QuestType? {
        val id = (json as? JsonPrimitive)?.asInt ?: return null
        // For example, 3 finds the entry whose id is 3, wherever that entry is declared.
        return QuestType.entries.find { it.id == id }
    }

    override fun serialize(src: QuestType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { JsonPrimitive(it.id) } ?: JsonNull.INSTANCE
    }
}
