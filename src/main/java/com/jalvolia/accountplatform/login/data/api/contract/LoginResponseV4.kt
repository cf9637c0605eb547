package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of a v4 login answer. Success itself is told by the jwe cookie, not by this body; every
 * field may be absent.
 */
data class LoginResponseV4(
    @SerializedName("possibleChallenges")
    val possibleChallenges: List<ChallengeResponse>? = null,
    @SerializedName("strongAuthToken")
    val strongAuthToken: String? = null,
    @SerializedName("strongAuthInitializationKey")
    val strongAuthInitializationKey: String? = null,
    @SerializedName("domainRedirect")
    val domainRedirect: DomainRedirectResponse? = null,
    @SerializedName("responseStatus")
    val responseStatus: ResponseStatus? = null
) : Serializable {

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
