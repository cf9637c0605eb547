/*
 * Lets kotlinx.serialization read and write a PersistentMap<String, Boolean> by reusing the
 * standard map serializer. Decoding builds an ordinary Map with the supplied key and value
 * serializers and then copies it into a persistent map. Encoding passes the persistent map
 * straight through, since it already is a Map. The nested descriptor reports the shape of
 * Map<String, Boolean> under its own serial name.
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
import kotlin.reflect.typeOf

class PersistentBooleanMapSerializer(
    private val keySerializer: KSerializer<String>,
    private val valueSerializer: KSerializer<Boolean>,
) : KSerializer<PersistentMap<String, Boolean>> {

    /**
     * Created once per serializer instance, so the reflective lookup inside the descriptor runs
     * here and not on each encode or decode.
     */
    override val descriptor: SerialDescriptor = PersistentMapDescriptor()

    override fun deserialize(decoder: Decoder): PersistentMap<String, Boolean> {
        // An empty object decodes to an empty persistent map, and a decoding error propagates
        // before any copy is made.
        return MapSerializer(keySerializer, valueSerializer)
            .deserialize(decoder)
            .toPersistentMap()
    }

    override fun serialize(encoder: Encoder, value: PersistentMap<String, Boolean>) {
        MapSerializer(keySerializer, valueSerializer).serialize(encoder, value)
    }

    /**
     * Every member except serialName forwards to the descriptor of the built-in Map<String,
     * Boolean> serializer, so kind and element layout match what MapSerializer writes; the
     * constructor's serializers play no part here.
     */
    @OptIn(ExperimentalSerializationApi::class)
    class PersistentMapDescriptor : SerialDescriptor {

        @Suppress("OPT_IN_USAGE")
        private val delegate: SerialDescriptor =
            serializer(typeOf<Map<String, Boolean>>()).descriptor

        /**
         * The descriptors of the other persistent map serializers in this package use this same
         * serial name.
         */
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.immutable.persistentMap"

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
