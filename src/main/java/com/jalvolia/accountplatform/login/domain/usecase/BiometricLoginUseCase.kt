/*
 * Runs a biometric login and maps the repository's response to a LoginResult. invoke routes a
 * response with a status code to verifyStatusCode, and one without to verifyToken, which reads the
 * JWE and login cookies from the cookie repository. An IOException becomes a failure, and each
 * returned result is passed to the tracker.
 */
package com.jalvolia.accountplatform.login.domain.usecase

import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker
import com.jalvolia.accountplatform.login.data.repository.LoginRepository
import com.jalvolia.accountplatform.login.domain.model.BiometricIdentification
import com.jalvolia.accountplatform.login.domain.model.BiometricResult
import com.jalvolia.accountplatform.login.domain.model.LoginErrorCode
import com.jalvolia.accountplatform.login.domain.model.LoginResult
import java.io.IOException

class BiometricLoginUseCase(
    private val repository: LoginRepository,
    private val cookieRepository: CookieRepository,
    private val tracker: LoginAnalyticsTracker,
) {
    private fun verifyStatusCode(
        id: BiometricIdentification,
        result: BiometricResult
    ) : LoginResult {
        // These credentials are used only when the result is StrongAuthRequired.
        val userCredentials = UserCredentials(
            username = id.login,
            password = id.password,
        )
        // Only STRONG_AUTH_REQUIRED can avoid failure; any other code yields "Unsupported Error
        // Code" followed by that code.
        return when (result.status?.code) {
            LoginErrorCode.STRONG_AUTH_REQUIRED -> {
                val token = result.strongAuthInitializationKey
                // Without a strong-auth initialization key the step cannot proceed, so it fails
                // with the code in the message.
                if (token != null) {
                    LoginResult.StrongAuthRequired(
                        userCredentials,
                        token
                    )
                } else {
                    LoginResult.Failure(
                        "Login_Error: ${result.status?.code}",
                        "BiometricLoginError"
                    )
                }
            }
            else -> LoginResult.Failure(
                "Login_Error: Unsupported Error Code ${result.status?.code}",
                "BiometricLoginError"
            )
        }
    }

    private fun verifyToken() : LoginResult {
        // Only the JWE decides success; cookies are passed through as read, even if empty.
        val jwe = cookieRepository.getJWEToken()
        val cookies = cookieRepository.loginCookies
        return if (jwe != null) {
            LoginResult.Success(
                token = jwe,
                cookies = cookies
            )
        } else {
            LoginResult.Failure(
                "Login_Error: jwe not present",
                "BiometricLoginError"
            )
        }
    }
    suspend operator fun invoke(id: BiometricIdentification): LoginResult {
        return try {
            val result = repository.loginWithBiometric(id)
            val responseStatusCode = result.status?.code
            // A status code in the response is handled as an error case; otherwise the login token is checked
            if (
                result.status != null &&
                responseStatusCode != null
            ) {
                verifyStatusCode(id, result)
            } else {
                verifyToken()
            }
        } catch (e: IOException) {
            // Only IOException is caught; a null message falls back to fixed text, and the stack
            // trace is kept as a string.
            LoginResult.Failure(e.message ?: "Unknown Biometric Network Exception", "BiometricLoginError", e, e.stackTraceToString())
        }.also {
            // also runs on both the try and the catch result, so network failures are tracked too.
            tracker.trackLoginWithBiometric(it)
        }
    }
}
