/*
 * Converts Date values to and from JSON strings for Gson, handing the text format to a
 * ThreadSafeDateFormatter owned by each adapter instance. Neither direction produces null: both
 * fall back to the current time instead.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.local

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.time.Instant
import java.util.Date

class GeoLocationRecheckDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormatter = ThreadSafeDateFormatter()

    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null source Date is written as the current time rather than as an empty value.
        val date = src ?: Date.from(Instant.now())
        return JsonPrimitive(dateFormatter.formatDate(date))
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        // A null element, or text the formatter cannot parse, yields the current time, so this
        // method never returns null.
        return dateFormatter.parseDate(json?.asString ?: "") ?: Date.from(Instant.now())
    }
}
