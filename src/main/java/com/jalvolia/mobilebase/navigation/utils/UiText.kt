/*
 * Wraps UI text as either a literal string or a string resource id, resolved to a String only once
 * a Context is supplied.
 */
package com.jalvolia.mobilebase.navigation.utils

import android.content.Context

sealed class UiText {
    data class DynamicString(val text: String) : UiText()
    data class StringResource(val resId: Int) : UiText()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> text
        is StringResource -> context.getString(resId)
    }
}
