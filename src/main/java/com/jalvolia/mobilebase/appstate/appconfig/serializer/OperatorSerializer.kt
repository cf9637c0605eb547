/*
 * Turns a Gson JSON object into an Operator by reading its string field rawValue. Two known codes
 * map to fixed Operator objects, and any other code, or a missing one, becomes Operator.Other.
 */
package com.jalvolia.mobilebase.appstate.appconfig.serializer

import com.jalvolia.app.Operator
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OperatorSerializer : JsonDeserializer<Operator> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Operator {
        val rawValue = json?.asJsonObject?.get("rawValue")?.asString
        return when (rawValue) {
            "DK" -> Operator.JalvoLia
            "GNOG" -> Operator.GoldenNugget
            else -> {
                Operator.Other(rawValue ?: "")
            }
        }
    }
}
