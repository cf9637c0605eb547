/*
 * Share request parsed by Gson: the JSON key type fills contentType, and both fields default to
 * null.
 */
package com.jalvolia.mobilebase.contracts

import com.google.gson.annotations.SerializedName

data class NativeShareContent(
    @SerializedName("type") val contentType: NativeShareContentType? = null,
    @Suppress("MemberVisibilityCanBePrivate") val content: String? = null,
)
