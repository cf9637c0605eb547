/*
 * Server description of a challenge the client must solve: its type and a difficulty, kept as a
 * string rather than a number.
 */
package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChallengeResponse(
    @SerializedName("challengeType")
    val challengeType: ChallengeTypeResponse? = null,
    @SerializedName("difficulty")
    val difficulty: String? = null
) : Serializable {

    companion object {
        const val serialVersionUID: Long = 1L
    }

    /**
     * These four names match ChallengeCommand.Type, but the two enums are separate types, so
     * turning a received type into a command type needs an explicit mapping.
     */
    enum class ChallengeTypeResponse(val value: String) {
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
