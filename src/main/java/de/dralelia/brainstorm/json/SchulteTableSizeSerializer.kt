/*
 * Stores SchulteTableSize as its size number and reads it back by matching that number against
 * each constant's size. A number that matches no constant, or input that is not a primitive, reads
 * as null.
 */
package de.dralelia.brainstorm.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize

import java.lang.reflect.Type

class SchulteTableSizeSerializer : JsonSerializer<SchulteTableSize>, JsonDeserializer<SchulteTableSize> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SchulteTableSize? {
        // Matching uses the size property, not the ordinal; if two constants shared a size, the
        // first one declared would win.
        return (json as? JsonPrimitive)?.asInt?.let { SchulteTableSize.values().firstOrNull { s -> s.size == it } }
    }

    override fun serialize(src: SchulteTableSize?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let { JsonPrimitive(it.size) } ?: JsonNull.INSTANCE
    }
}
