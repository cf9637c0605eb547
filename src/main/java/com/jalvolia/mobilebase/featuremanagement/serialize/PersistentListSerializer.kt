/*
 * Converts a PersistentList of Feature to and from its serialized form by handing the work to the
 * standard list serializer. It also supplies a descriptor that looks like a list's but carries its
 * own serial name. Decoding builds a plain List and then copies it into a persistent one.
 */
package com.jalvolia.mobilebase.featuremanagement.serialize

import com.jalvolia.mobilebase.featuremanagement.data.Feature
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Elements are read and written with the serializer passed to the constructor, while the
 * descriptor is built on its own from Feature's type.
 */
internal class PersistentListSerializer(private val serializer: KSerializer<Feature>) : KSerializer<PersistentList<Feature>> {
    /**
     * Every property and element query is forwarded to the descriptor of List<Feature>, so formats
     * see a list kind and write a plain array; only serialName differs.
     */
    class PersistentListDescriptor : SerialDescriptor {
        override val serialName: String = "kotlinx.serialization.immutable.persistentList"
        /**
         * Looked up through the reified serializer() call rather than the constructor's element
         * serializer, so Feature must have a serializer found by type for this to build.
         */
        private val delegate =
            serializer<List<Feature>>().descriptor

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

    override val descriptor: SerialDescriptor = PersistentListDescriptor()

    /**
     * An empty array decodes to an empty persistent list.
     */
    override fun deserialize(decoder: Decoder): PersistentList<Feature> =
        ListSerializer(serializer).deserialize(decoder).toPersistentList()

    /**
     * A PersistentList is already a List, so it is written unchanged, with no copy.
     */
    override fun serialize(encoder: Encoder, value: PersistentList<Feature>) {
        return ListSerializer(serializer).serialize(encoder, value)
    }
}
