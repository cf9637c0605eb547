/*
 * Converts a SiteExperience to and from a bare JSON string with Gson, writing its name on the way
 * out and reading it back on the way in. A null value falls back to one fixed default code in both
 * directions.
 */
package com.jalvolia.mobilebase.appstate.appconfig.serializer

import com.jalvolia.app.SiteExperience
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SiteExperienceSerializer: JsonSerializer<SiteExperience>, JsonDeserializer<SiteExperience> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SiteExperience {
        // Only a null element reaches the default, because Gson's asJsonPrimitive throws on a JSON
        // object, array or JSON null.
        return SiteExperience(json?.asJsonPrimitive?.asString ?: "US-DK")
    }

    override fun serialize(
        src: SiteExperience?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val rawValue = src?.name ?: "US-DK"
        return JsonPrimitive(rawValue)
    }

}
