/*
 * Converts ApplicationSettings to and from UTF-8 JSON bytes for a DataStore, and hands back a
 * fresh default object whenever the stored text cannot be decoded.
 */
package com.jalvolia.app.managers.datastore.serializers

import androidx.datastore.core.Serializer
import com.jalvolia.app.managers.datastore.model.ApplicationSettings
import com.jalvolia.libraries.logging.DkLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object ApplicationSettingsSerializer : Serializer<ApplicationSettings> {
    /**
     * A getter rather than a stored value, so each access builds a new ApplicationSettings instead
     * of sharing one instance.
     */
    override val defaultValue: ApplicationSettings
        get() = ApplicationSettings()

    override suspend fun readFrom(input: InputStream): ApplicationSettings {
        // Only SerializationException is caught, so an I/O failure while reading the stream still
        // propagates to the caller.
        return try {
            Json.decodeFromString(
                ApplicationSettings.serializer(),
                String(input.readBytes(), Charsets.UTF_8)
            )
        } catch (e: SerializationException) {
            // Fall back to defaults when the stored JSON cannot be parsed
            DkLog.w("ApplicationSettingsSerializer", "SerializationException", e)
            defaultValue
        }
    }

    override suspend fun writeTo(t: ApplicationSettings, output: OutputStream) {
        output.write(Json.encodeToString(ApplicationSettings.serializer(), t).encodeToByteArray())
    }
}
