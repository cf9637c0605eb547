/*
 * Reads the "jwe" cookie stored for the current environment's base URL and parses it into a JWT.
 * It returns null when there is no cookie or the parsing fails.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.extension.asBaseUrl
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow

internal class GetJWEUseCase(
    private val cookieJar: DkMobileBaseCookieJar,
    private val environmentAsFlow: StateFlow<PermissionsEnvironment>,
    private val appInfo: PermissionsAppInfo
) {

    operator fun invoke(): JWT? {
        // The environment is read from the StateFlow on every call, so switching environment
        // changes which host's cookie is used.
        val host = environmentAsFlow.value.asBaseUrl(appInfo.operator)

        val jwehBase64 = cookieJar.getCookie(host.toString(), "jwe")
            ?: return null

        return try {
            JWT(jwehBase64)
        } catch (e: DecodeException) {
            // Decode failures are logged and turned into null, so callers such as
            // CheckPermissionUseCase treat a malformed token like a missing one.
            DkLog.e("CheckPermissionUseCase", "Could not decode JWE: ${e.message}")
            null
        }
    }
}
