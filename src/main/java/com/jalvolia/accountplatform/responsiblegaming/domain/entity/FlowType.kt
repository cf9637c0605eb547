/*
 * Names the flow kinds; Gson serializes each annotated constant as its string value, which
 * toString also returns.
 */
package com.jalvolia.accountplatform.responsiblegaming.domain.entity

import com.google.gson.annotations.SerializedName

enum class FlowType(val value: String) {
    @SerializedName("logout")
    LOG_OUT("logout"),

    @SerializedName("native_menu")
    NATIVE_MENU("native_menu"),

    @SerializedName("channel_changer")
    CHANNEL_CHARGER("channel_changer"),

    INVALID("invalid");

    override fun toString(): String = value

    companion object {
        fun get(flowType: String): FlowType {
            // The match ignores case, so "LOGOUT" yields LOG_OUT, and any unmatched string yields
            // INVALID.
            return values().firstOrNull { it.value.equals(flowType, ignoreCase = true) } ?: INVALID
        }
    }
}
