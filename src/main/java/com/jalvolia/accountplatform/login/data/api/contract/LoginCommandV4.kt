/*
 * Request body for the v4 login call, written by Gson under the shown JSON names. Only provider is
 * required; the credentials, challenge answer and strong-auth values are optional.
 */
package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginCommandV4(
    @SerializedName("login")
    val login: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("challengeResponse")
    val challengeResponse: ChallengeCommand? = null,
    @SerializedName("strongAuthToken")
    val strongAuthToken: String? = null,
    @SerializedName("strongAuthInitializationKey")
    val strongAuthInitializationKey: String? = null,
    @SerializedName("loginMethod")
    val loginMethod: String = "biometrics"
) : Serializable
