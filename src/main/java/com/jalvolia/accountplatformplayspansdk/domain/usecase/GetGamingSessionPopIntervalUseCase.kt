/*
 * Reads the gaming-session pop interval permission from the identity decoded from the "jwe" cookie
 * for the current environment's base URL. It returns null when no identity decodes or the identity
 * carries no value.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.extension.asBaseUrl
import com.jalvolia.accountplatformplayspansdk.util.decodeUserIdentity
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal class GetGamingSessionPopIntervalUseCase(
    environmentFlow: StateFlow<PlayspanEnvironment>,
    private val appInfo: PlayspanAppInfo,
    private val cookieJar: DkMobileBaseCookieJar,
) {
    private val environmentFlow = environmentFlow

    suspend operator fun invoke(): Int? {
        // first() on a StateFlow returns its current value without suspending for a new emission.
        val environment = environmentFlow.first()
        val baseUrl = environment.asBaseUrl(appInfo.operator).toString()
        val encodedJwt = cookieJar.getCookie(baseUrl, "jwe") ?: ""
        val userIdentity = encodedJwt.decodeUserIdentity()
        return userIdentity?.gamingSessionPopIntervalPermission
    }
}
