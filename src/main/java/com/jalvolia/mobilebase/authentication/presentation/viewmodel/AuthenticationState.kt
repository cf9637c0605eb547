/*
 * Holds authentication state for one URL, with login and developer flags computed from the
 * optional user identity on every read.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar

/**
 * The private cookieJar still takes part in equals, hashCode, toString and copy.
 */
data class AuthenticationState(
    private val cookieJar: DkMobileBaseCookieJar,
    val url: String,
    val userIdentity: UserIdentity? = null,
    val isLogoutFailed: Boolean = false
) {
    val isLoggedIn: Boolean
        get() = userIdentity != null
    val isDeveloperAccount: Boolean
        get() = userIdentity?.let { it.isJalvoliaTestAccount() } ?: false
    // A missing or blank visitor id falls back to one resolved through the cookie jar
    val visitorId: String?
        get() = userIdentity?.visitorId?.takeIf { it.isNotBlank() } ?: orDefaultVisitorId(
            url,
            object : CookieFetcher {
                // Adapts the cookie jar to CookieFetcher, so each read of visitorId can look up
                // cookies live.
                override fun getCookie(url: String, name: String): String? =
                    cookieJar.getCookie(url, name)
            })
}
