/*
 * Converts GameType values to and from JSON as their enum ordinal, so reordering the enum's
 * constants changes the meaning of numbers already stored.
 */
package de.dralelia.brainstorm.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import de.dralelia.brainstorm.models.game.GameType

import java.lang.reflect.Type

class GameTypeSerializer : JsonSerializer<GameType>, JsonDeserializer<GameType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GameType? {
        // A non-primitive element reads as null, and an ordinal outside the enum's range, such as
        // 99 for a short enum, also reads as null because getOrNull is used instead of indexing.
        return (json as? JsonPrimitive)?.asInt?.let { GameType.values().getOrNull(it) }
    }

    override fun serialize(src: GameType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { JsonPrimitive(it.ordinal) } ?: JsonNull.INSTANCE
    }
}
