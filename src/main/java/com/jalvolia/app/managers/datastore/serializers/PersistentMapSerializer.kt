/*
 * Lets a PersistentMap from String keys to Map<T, String> values be written and read with
 * kotlinx.serialization by reusing the ordinary map format. Writing hands the persistent map
 * straight to a MapSerializer built from the two injected serializers. Reading decodes a plain Map
 * with that same kind of MapSerializer and then turns it into a persistent map. The nested
 * descriptor forwards every structural query to the descriptor of a plain nested map, so encoders
 * see a normal map shape under its own serial name.
 */
package com.jalvolia.app.managers.datastore.serializers

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * The descriptor never consults these two serializers; it is built separately from the declared
 * map type.
 */
class PersistentMapSerializer<T>(
    private val keySerializer: KSerializer<String>,
    private val valueSerializer: KSerializer<Map<T, String>>
) :
    KSerializer<PersistentMap<String, Map<T, String>>> {
    override val descriptor: SerialDescriptor = PersistentMapDescriptor<T>()

    class PersistentMapDescriptor<T> : SerialDescriptor {

        // Every descriptor member except serialName reads from this delegate.
        private val delegate = serializer<Map<String, Map<T, String>>>().descriptor

        @OptIn(ExperimentalSerializationApi::class)
        override val serialName: String = "kotlinx.serialization.immutable.persistentMap"
        override val kind: SerialKind get() = delegate.kind
        override val elementsCount: Int get() = delegate.elementsCount
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
        override val isInline: Boolean get() = delegate.isInline
        override val isNullable: Boolean get() = delegate.isNullable
        override fun getElementAnnotations(index: Int): List<Annotation> =
            delegate.getElementAnnotations(index)

        override val annotations: List<Annotation> get() = delegate.annotations
        override fun getElementDescriptor(index: Int): SerialDescriptor =
            delegate.getElementDescriptor(index)

        override fun getElementIndex(name: String): Int =
            delegate.getElementIndex(name)

        override fun getElementName(index: Int): String =
            delegate.getElementName(index)
    }

    /**
     * Decoding produces a regular Map first, and toPersistentMap then builds the immutable result
     * from it, so an empty input gives an empty persistent map.
     */
    override fun deserialize(decoder: Decoder): PersistentMap<String, Map<T, String>> =
        MapSerializer(keySerializer, valueSerializer).deserialize(decoder)
            .toPersistentMap()

    /**
     * A PersistentMap is already a Map, so it is passed to MapSerializer as it is; a new
     * MapSerializer is created on every call.
     */
    override fun serialize(encoder: Encoder, value: PersistentMap<String, Map<T, String>>) =
        MapSerializer(keySerializer, valueSerializer).serialize(encoder, value)
}
