/*
 * Runs hash-cash-backed biometric login and product-config fetching on a private coroutine scope,
 * and reports outcomes through callbacks. Each entry point cancels its own previous job before it
 * launches a new one, so overlapping calls leave only the latest result to be delivered. Login
 * builds a BiometricIdentification whose challenge is a SHA-256 hash cash minted from the
 * username, then maps the LoginResult into an APResult for the caller. Callbacks run on the
 * scope's dispatcher, which is IO by default, not on the main thread.
 */
package com.jalvolia.accountplatform

import android.annotation.SuppressLint
import com.jalvolia.accountplatform.login.domain.model.BiometricIdentification
import com.jalvolia.accountplatform.login.domain.model.Challenge
import com.jalvolia.accountplatform.login.domain.model.ChallengeType
import com.jalvolia.accountplatform.login.domain.model.LoginResult
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig
import com.jalvolia.accountplatform.productconfig.exception.ProductConfigNullException
import com.jalvolia.accountplatform.contracts.StrongAuthRequiredLoginStatus
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.util.HashCash
import com.jalvolia.libraries.logging.DkLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.security.NoSuchAlgorithmException

/**
 * Manager for AP authentication.
 *
 */
class AuthenticationManager(dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {
        /**
         * Passed as the quality argument to HashCash.mintCash on every login.
         */
        private const val HASH_NUMBER = 11
        const val TAG = "AuthenticationManager"
    }

    /**
     * Held so that a new logInV4 call can cancel an in-flight login. Product config has its own
     * job, so the two never cancel each other.
     */
    private var loginJob: Job? = null
    private var productConfigJob: Job? = null
    private val scope = CoroutineScope(dispatcher)

    /**
     * Generate hash cash given the [username] and [quality]
     */
    internal fun getHashCash(quality: Int, username: String): String {
        // A missing hashing algorithm is logged and becomes an empty challenge response instead of
        // propagating out of the login coroutine.
        return try {
            HashCash.mintCash(username, quality).toString()
        } catch (e: NoSuchAlgorithmException) {
            DkLog.e("HashCash NoSuchAlgorithm:", e.toString())
            ""
        }
    }

    @SuppressLint("CheckResult")
    internal fun getProductConfig(
        onError: (Throwable) -> Unit,
        onSuccess: (ProductConfig) -> Unit
    ) {
        val productConfigManager = AccountPlatformSdk.productConfigManager
        productConfigJob?.cancel()
        productConfigJob = scope.launch {
            // A null config goes to onError as a ProductConfigNullException, and a non-null one
            // goes to onSuccess, never both.
            productConfigManager.getProductConfig()?.let(onSuccess)
                ?: onError(ProductConfigNullException("ProductConfig is Null, default was empty"))
        }
    }

    @SuppressLint("CheckResult")
    fun logInV4(
        username: String,
        password: String,
        strongAuthToken: String? = null,
        strongAuthInitializationKey: String? = null,
        onResult: (APResult) -> Unit
    ) {
        val loginManager = AccountPlatformSdk.loginManager
        loginJob?.cancel()
        // The hash cash is minted inside the coroutine, so that work happens on the dispatcher
        // rather than on the caller's thread.
        loginJob = scope.launch {
            val loginResult = loginManager.loginWithBiometrics(
                identification = BiometricIdentification(
                    login = username,
                    password = password,
                    challenge = Challenge(
                        challengeType = ChallengeType.HASH_CASH_SHA256,
                        response = getHashCash(HASH_NUMBER, username)
                    ),
                    strongAuthToken = strongAuthToken,
                    strongAuthInitializationKey = strongAuthInitializationKey
                )
            )
            // Each LoginResult case maps to one APResult: the failure message, the strong-auth
            // token with the user, or the session cookies on success.
            when (loginResult) {
                is LoginResult.Failure -> onResult(APFailure(loginResult.message))
                is LoginResult.StrongAuthRequired -> onResult(
                    StrongAuthRequiredLoginStatus(
                        loginResult.token,
                        loginResult.user
                    )
                )
                is LoginResult.Success -> onResult(
                    BiometricLoginAuthenticated(loginResult.cookies)
                )
            }
        }
    }
}
