package com.jalvolia.xit.gaming.core.networking

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Keeps Kotlin's null safety when Gson parses into Kotlin classes. Gson fills an object without
 * running its constructor, so a JSON null or a missing key can leave a non-null property null.
 * When a parsed Kotlin object holds a null field, its values are passed once through the class's
 * constructor: the constructor's own null checks then name the first non-null parameter left null,
 * and that is thrown as a [NullableJsonParseException] with the parameter's name and the JSON read.
 * Other types, and objects without null fields, are parsed as Gson would.
 */
class NullableTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isAnnotationPresent(Metadata::class.java) || rawType.isEnum || rawType.isInterface) {
            return null
        }
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                val tree = elementAdapter.read(reader)
                val value = delegate.fromJsonTree(tree) ?: return null
                checkNonNullFields(rawType, value, tree.toString())
                return value
            }
        }
    }

    private fun checkNonNullFields(rawType: Class<*>, value: Any, input: String) {
        val fields = rawType.declaredFields.filter {
            !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers)
        }
        fields.forEach { it.isAccessible = true }
        val values = fields.map { it.get(value) }
        if (values.none { it == null }) return

        // The primary constructor of a Kotlin class declares its properties in field order.
        val constructor = rawType.declaredConstructors.firstOrNull {
            it.parameterTypes.toList() == fields.map { field -> field.type }
        } ?: return
        try {
            constructor.isAccessible = true
            constructor.newInstance(*values.toTypedArray())
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is NullPointerException) {
                // Kotlin's message ends in ", parameter <name>".
                val name = cause.message?.substringAfterLast("parameter ", "").orEmpty()
                throw NullableJsonParseException(
                    "Value of non-nullable member [$name] cannot be null",
                    name,
                    input
                )
            }
        }
    }
}
