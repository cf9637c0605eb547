/*
 * Response telling the client to continue login at another domain, carrying a redirect login token
 * and that domain, both nullable.
 */
package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DomainRedirectResponse(
    @SerializedName("redirectLoginToken")
    val redirectLoginToken: String? = null,
    @SerializedName("loginDomain")
    val loginDomain: String? = null
) : Serializable {

    /**
     * The override prints both fields, including the full token.
     */
    override fun toString(): String = "DomainRedirectResponse(redirectLoginToken=$redirectLoginToken, loginDomain=$loginDomain)"
}
