/*
 * Maps Operator values to single-character JSON strings through one symbol table. The table is
 * read forward when deserializing and searched in reverse when serializing. Anything unrecognised
 * reads back as Operator.UNKNOWN, and UNKNOWN has no symbol, so it writes out as JSON null.
 */
package de.dralelia.brainstorm.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import de.dralelia.brainstorm.expgenerator.Operator

import java.lang.reflect.Type

class OperatorSerializer : JsonSerializer<Operator>, JsonDeserializer<Operator> {

    /**
     * Each operator appears here once; if an operator were listed twice, the reverse lookup in
     * serialize would only ever return its first symbol.
     */
    private val operatorMap: Map<String, Operator> = mapOf(
        "+" to Operator.ADDITION,
        "-" to Operator.SUBTRACTION,
        "*" to Operator.MULTIPLICATION,
        "÷" to Operator.DIVISION,
        "=" to Operator.EQUALITY
    )

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Operator? {
        return if (json != null && json is JsonPrimitive) {
            // A primitive with no matching symbol, for example "/", becomes UNKNOWN rather than
            // null.
            operatorMap[json.asString] ?: Operator.UNKNOWN
        } else {
            Operator.UNKNOWN
        }
    }

    override fun serialize(src: Operator?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        if (src == null) {
            return JsonNull.INSTANCE
        }
        // Reverse lookup of the symbol for the operator
        val key = operatorMap.entries.firstOrNull { it.value == src }?.key
        return if (key != null) JsonPrimitive(key) else JsonNull.INSTANCE
    }
}
