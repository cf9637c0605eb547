/*
 * Request body for the logout call, holding a source and a reason clipped to fixed maximum lengths
 * at construction.
 */
package com.jalvolia.accountplatform.logout.data.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class LogoutInfo(
    source: String,
    reason: String
) : Serializable {

    // Values are truncated to their maximum lengths
    @SerializedName("source")
    val source: String = source.substring(0, MAX_SOURCE_LENGTH.coerceAtMost(source.length))

    /**
     * A 620-character reason keeps its first 500 characters. Shorter strings pass through
     * unchanged because coerceAtMost picks their own length.
     */
    @SerializedName("reason")
    val reason: String = reason.substring(0, MAX_REASON_LENGTH.coerceAtMost(reason.length))

    public companion object {
        public const val MAX_SOURCE_LENGTH: Int = 100
        public const val MAX_REASON_LENGTH: Int = 500
    }
}
