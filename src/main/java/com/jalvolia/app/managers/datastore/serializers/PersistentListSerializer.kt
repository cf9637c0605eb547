/*
 * Adapts ListSerializer so kotlinx.serialization can handle PersistentList<T>. Decoding reads an
 * ordinary list with the given element serializer and copies it into a persistent list. Encoding
 * hands the persistent list to ListSerializer unchanged, as it already implements List. The nested
 * descriptor forwards every structural query to a list descriptor and replaces only the serial
 * name.
 */
package com.jalvolia.app.managers.datastore.serializers

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class PersistentListSerializer<T>(
    private val serializer: KSerializer<T>,
) : KSerializer<PersistentList<T>> {

    /**
     * Built once per serializer instance, so the delegate lookup inside the descriptor happens at
     * construction rather than per call.
     */
    override val descriptor: SerialDescriptor = PersistentListDescriptor<T>()

    override fun deserialize(decoder: Decoder): PersistentList<T> {
        // Element order is kept by the copy, and an empty array decodes to an empty persistent
        // list.
        return ListSerializer(serializer)
            .deserialize(decoder)
            .toPersistentList()
    }

    override fun serialize(encoder: Encoder, value: PersistentList<T>) {
        ListSerializer(serializer).serialize(encoder, value)
    }

    @OptIn(ExperimentalSerializationApi::class)
    class PersistentListDescriptor<T> : SerialDescriptor {

        /**
         * Resolved reflectively from the List<T> type rather than from the element serializer
         * given to the outer class.
         */
        @Suppress("OPT_IN_USAGE")
        private val delegate: SerialDescriptor =
            serializer(typeOf<List<T>>()).descriptor

        /**
         * The only member not taken from the delegate.
         */
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.immutable.persistentList"

        override val annotations: List<Annotation>
            get() = delegate.annotations

        override val isInline: Boolean
            get() = delegate.isInline

        override val isNullable: Boolean
            get() = delegate.isNullable

        override val kind: SerialKind
            get() = delegate.kind

        override val elementsCount: Int
            get() = delegate.elementsCount

        override fun getElementAnnotations(index: Int): List<Annotation> {
            return delegate.getElementAnnotations(index)
        }

        override fun getElementDescriptor(index: Int): SerialDescriptor {
            return delegate.getElementDescriptor(index)
        }

        override fun getElementIndex(name: String): Int {
            return delegate.getElementIndex(name)
        }

        override fun getElementName(index: Int): String {
            return delegate.getElementName(index)
        }

        override fun isElementOptional(index: Int): Boolean {
            return delegate.isElementOptional(index)
        }
    }
}
