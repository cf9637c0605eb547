/*
 * Serializes a PersistentMap of String to String by treating it as an ordinary map. Encoding gives
 * the persistent map directly to a MapSerializer made from the two injected serializers. Decoding
 * reads a plain Map with that serializer, then converts it into a persistent map. The nested
 * descriptor borrows its kind, element count, annotations and element lookups from a plain String
 * map's descriptor and only supplies its own serial name.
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

class PersistentStringMapSerializer(
    private val keySerializer: KSerializer<String>,
    private val valueSerializer: KSerializer<String>
) :
    KSerializer<PersistentMap<String, String>> {
    /**
     * Built from the fixed Map<String, String> type, not from the injected serializers.
     */
    override val descriptor: SerialDescriptor = PersistentMapDescriptor()

    class PersistentMapDescriptor : SerialDescriptor {

        private val delegate = serializer<Map<String, String>>().descriptor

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
     * The decoded Map is copied into a persistent map by toPersistentMap, so callers receive an
     * immutable result even when the input is empty.
     */
    override fun deserialize(decoder: Decoder): PersistentMap<String, String> =
        MapSerializer(keySerializer, valueSerializer).deserialize(decoder)
            .toPersistentMap()

    /**
     * No conversion is needed because PersistentMap is a Map; a MapSerializer is rebuilt for each
     * call.
     */
    override fun serialize(encoder: Encoder, value: PersistentMap<String, String>) =
        MapSerializer(keySerializer, valueSerializer).serialize(encoder, value)
}
