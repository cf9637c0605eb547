/*
 * Runs a caller's suspend action only when an environment is set and a non-empty "jwe" cookie
 * exists for that environment's base URL. Otherwise it logs the reason and returns null.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.UserNotAuthenticatedException
import com.jalvolia.accountplatformplayspansdk.extension.asBaseUrl
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow

internal class VerifyUserAuthenticatedUseCase(
    private val cookieJar: DkMobileBaseCookieJar,
    private val environmentFlow: StateFlow<PlayspanEnvironment?>,
    private val appInfo: PlayspanAppInfo
) {

    /**
     * Returns the action's result, or null if the check fails. When T is nullable, a null result
     * cannot be told apart from a failed check. Only UserNotAuthenticatedException is caught,
     * including any thrown by the action; other exceptions reach the caller.
     */
    suspend operator fun <T> invoke(action: suspend () -> T): T? {
        return try {
            // Reads the flow's current value once instead of collecting it, so a null environment
            // counts as not authenticated.
            val environment = environmentFlow.value ?: throw UserNotAuthenticatedException("Environment not found")
            val url = environment.asBaseUrl(appInfo.operator)
            val cookie = cookieJar.getCookie(url.toString(), "jwe")
            // A missing cookie and an empty cookie value are both rejected.
            if (cookie.isNullOrEmpty()) throw UserNotAuthenticatedException("JWE cookie not found")

            action()
        } catch (e: UserNotAuthenticatedException) {
            DkLog.e(TAG, "User not authenticated: ${e.message}")
            null
        }
    }

    private companion object {
        const val TAG = "VerifyUserAuthenticatedUseCase"
    }
}
