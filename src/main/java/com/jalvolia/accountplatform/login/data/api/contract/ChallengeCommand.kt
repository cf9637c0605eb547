/*
 * Request part carrying a solved challenge: the solution text and the challenge type it answers,
 * both optional.
 */
package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChallengeCommand(
    val solution: String? = null,
    val type: Type? = null
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization of this class stable when its shape
         * changes.
         */
        const val serialVersionUID: Long = 1L
    }

    /**
     * Each constant's SerializedName equals its value string, so Gson writes the same text that
     * value holds.
     */
    enum class Type(val value: String) {
        @SerializedName("Unknown")
        Unknown("Unknown"),

        @SerializedName("Recaptcha")
        Recaptcha("Recaptcha"),

        @SerializedName("HashCashSha256")
        HashCashSha256("HashCashSha256"),

        @SerializedName("RecaptchaV3")
        RecaptchaV3("RecaptchaV3");
    }
}
