/*
 * Converts a PersistentMap from String to Feature to and from its serialized form by handing the
 * work to the standard map serializer. Its descriptor forwards every query to the descriptor of
 * Map<String, Feature> and only swaps in its own serial name. Encoding writes the persistent map
 * as an ordinary map, and decoding rebuilds a persistent map from the plain one.
 */
package com.jalvolia.mobilebase.featuremanagement.serialize

import com.jalvolia.mobilebase.featuremanagement.data.Feature
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * The key and value serializers from the constructor do the actual element work.
 */
internal class PersistentMapSerializer(
    private val keySerializer: KSerializer<String>,
    private val valueSerializer: KSerializer<Feature>
) : KSerializer<PersistentMap<String, Feature>> {
    class PersistentMapDescriptor : SerialDescriptor {
        override val serialName: String = "kotlinx.serialization.immutable.persistentMap"
        /**
         * Obtained by reified type lookup, so it does not depend on the serializers given to the
         * constructor.
         */
        private val delegate = serializer<Map<String, Feature>>().descriptor

        override val annotations: List<Annotation> get() = delegate.annotations
        override val elementsCount: Int get() = delegate.elementsCount
        override val isInline: Boolean get() = delegate.isInline
        override val isNullable: Boolean get() = delegate.isNullable
        override val kind: SerialKind get() = delegate.kind

        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)

        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

        override fun getElementName(index: Int): String = delegate.getElementName(index)

        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

    }

    override val descriptor: SerialDescriptor = PersistentMapDescriptor()

    /**
     * The decoded map is copied once into a persistent map, and an empty input gives an empty one.
     */
    override fun deserialize(decoder: Decoder): PersistentMap<String, Feature> =
        MapSerializer(keySerializer, valueSerializer).deserialize(decoder).toPersistentMap()

    /**
     * The map interface of PersistentMap lets the standard map serializer write it directly.
     */
    override fun serialize(encoder: Encoder, value: PersistentMap<String, Feature>) =
        MapSerializer(keySerializer, valueSerializer).serialize(encoder, value)
}
