/*
 * Serializes a PersistentMap of String keys to Int-keyed String maps by delegating to the standard
 * map serializer built from the injected key and value serializers. Encoding passes the persistent
 * map through as a plain Map. Decoding reads an ordinary map and converts it with toPersistentMap.
 */
package com.jalvolia.gaming.featuremanagement.serializers

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

class PersistentExperimentMapSerializer(
  private val keySerializer: KSerializer<String>,
  private val valueSerializer: KSerializer<Map<Int, String>>
) : KSerializer<PersistentMap<String, Map<Int, String>>> {

  override val descriptor: SerialDescriptor = PersistentMapDescriptor()

  override fun serialize(encoder: Encoder, value: PersistentMap<String, Map<Int, String>>) {
    MapSerializer(keySerializer, valueSerializer).serialize(encoder, value)
  }

  override fun deserialize(decoder: Decoder): PersistentMap<String, Map<Int, String>> {
    return MapSerializer(keySerializer, valueSerializer).deserialize(decoder).toPersistentMap()
  }

  /**
   * Copies every property of the plain nested-map descriptor and overrides only the serial name,
   * so formats see a map shape under its own name.
   */
  class PersistentMapDescriptor :
    SerialDescriptor by serializer<Map<String, Map<Int, String>>>().descriptor {
    override val serialName: String = "kotlinx.serialization.immutable.persistentMap"
  }
}
