/*
 * Reads the "jwe" cookie stored for the operator's base URL in the current environment and parses
 * it into a JWT, returning null when the cookie is absent or cannot be decoded.
 */
package com.jalvolia.marketingplatformsdk.auth.usecase

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.jalvolia.app.AppInfo
import com.jalvolia.app.Environment
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.core.extension.baseUrl
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow

/**
 * Gets the JWE out of [DkMobileBaseCookieJar] if available
 */
internal class GetJweUseCase(
    private val cookieJar: DkMobileBaseCookieJar,
    private val environmentFlow: StateFlow<Environment>,
    private val appInfo: AppInfo,
) {
    operator fun invoke(): JWT? {
        // The URL is rebuilt from the flow's current value on each call, so an environment switch
        // applies to the next lookup.
        val baseUrl = appInfo.operator.baseUrl(environmentFlow.value).toString()
        val jwe = cookieJar.getCookie(baseUrl, "jwe") ?: return null

        return try {
            JWT(jwe)
        } catch (e: DecodeException) {
            // Decode failures are logged and turned into null, so callers see the same result as a
            // missing cookie.
            DkLog.e("DecodeJweUseCase", "Could not decode JWE: ${e.message}")
            null
        }
    }
}
