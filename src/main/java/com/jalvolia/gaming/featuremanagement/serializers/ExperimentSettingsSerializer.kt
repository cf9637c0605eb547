/*
 * Converts ExperimentSettings to and from UTF-8 JSON bytes for an androidx DataStore, using the
 * default Json configuration both ways. Reading loads the whole stream before decoding. A
 * SerializationException is swallowed and a default instance is returned instead.
 */
package com.jalvolia.gaming.featuremanagement.serializers

import androidx.datastore.core.Serializer
import com.jalvolia.gaming.featuremanagement.data.ExperimentSettings
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object ExperimentSettingsSerializer : Serializer<ExperimentSettings> {
  override suspend fun readFrom(input: InputStream): ExperimentSettings {
    try {
      return Json.decodeFromString(
        ExperimentSettings.serializer(),
        input.readBytes().toString(Charsets.UTF_8)
      )
    } catch (e: SerializationException) {
      e.printStackTrace()
      return defaultValue
    }
  }

  /**
   * This is a getter, so each access builds a new ExperimentSettings.
   */
  override val defaultValue: ExperimentSettings
    get() = ExperimentSettings()

  override suspend fun writeTo(t: ExperimentSettings, output: OutputStream) {
    output.write(
      Json.encodeToString(ExperimentSettings.serializer(), t).toByteArray()
    )
  }
}
