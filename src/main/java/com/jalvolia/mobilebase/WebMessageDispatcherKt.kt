/*
 * Provides JSON helpers that detect a quoted empty JSON string and decode a string into a
 * requested class.
 */
@file:JvmName("WebMessageDispatcherKt")

package com.jalvolia.mobilebase

import com.jalvolia.mobilebase.utils.JsonUtils

internal fun String?.isJsonEmptyString(): Boolean {
    return this == "\"\""
}

fun <T: Any> String.decode(type: Class<T>? = null) = JsonUtils().convertToObject(this.toByteArray().toString(Charsets.UTF_8), type)
