package com.jalvolia.mobilebase.featuremanagement.serialize

import androidx.datastore.core.Serializer
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.featuremanagement.data.FeatureSettings
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * It reads and writes FeatureSettings objects into the DataStore
 */
internal object FeatureSettingsSerializer : Serializer<FeatureSettings> {

    /**
     * Read object from the Data Store
     *
     * @param input: Input stream from the Data Store
     * @return FeatureSettings object after deserialization
     */
    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun readFrom(input: InputStream): FeatureSettings {
        return try {
            // This uses the default Json configuration, so stored JSON with a field
            // FeatureSettings does not declare fails to decode and falls back to defaultValue.
            Json.decodeFromString<FeatureSettings>(
                FeatureSettings.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (e : SerializationException) {
            // Only SerializationException is caught here; I/O errors from reading the stream still
            // reach the DataStore.
            DkLog.w("FeatureSettingsSerializer", "Serialization Exception", e)
            // Corrupt or unparsable stored data resets to an empty FeatureSettings instead of
            // failing the read.
            defaultValue
        }
    }

    /**
     * Write object to the Data Store
     *
     * @param t: FeatureSettings object
     * @param output: Output stream to the Data Store
     */
    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun writeTo(t: FeatureSettings, output: OutputStream) {
        // Writes UTF-8 JSON, the encoding readFrom expects when it calls decodeToString.
        output.write(
            Json.encodeToString(FeatureSettings.serializer(), t).encodeToByteArray()
        )
    }

    /**
     * Provide default value in the absence of data in datastore
     */
    override val defaultValue: FeatureSettings
        get() = FeatureSettings()
}
