/*
 * Runs a login that is unlocked by a strong biometric: saved user credentials are read back and
 * decrypted with a cipher that BiometricPrompt releases only after the user authenticates.
 * attemptBiometricLogin stores the caller's callbacks, builds a prompt and shows it with a cipher
 * from the keystore key pair. On success, loginCallback decrypts the credentials, runs a
 * compliance check against the product config and, if allowed, logs in with them through
 * executeLoginV4Request. saveUserCredentials is the other entry point: it stores credentials once
 * strong biometrics are confirmed usable. One of these entry points must run before any callback
 * fires, because the callbacks and credentials are lateinit and are set only there.
 */
package com.jalvolia.accountplatform.biometrics

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.AuthenticationManager
import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.JurisdictionalCompliance
import com.jalvolia.accountplatform.contracts.StrongAuthRequiredLoginStatus
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.util.APAuthRecorder
import com.jalvolia.accountplatform.util.APLoginType
import com.jalvolia.accountplatform.util.CryptoUtils
import com.jalvolia.accountplatform.util.KeyStoreUtils
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import com.jalvolia.accountplatform.util.getKeyStoreCryptoPair
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.utils.JsonUtils

import java.net.HttpCookie
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyStoreException

/**
 * context must be a FragmentActivity for attemptBiometricLogin, which casts it to build the
 * prompt. Any other Context throws ClassCastException there.
 */
class BiometricAuthenticator(
    private val context: Context,
    private val appHost: DKMobileBaseAppHost
) {
    /**
     * Created on first use, so building this class does not touch the biometric service.
     */
    private val biometricManager: BiometricManager by lazy {
        BiometricManager.from(context)
    }
    private val keyStoreUtils = KeyStoreUtils()
    private val sharedPreferencesUtils = SharedPreferencesUtils()

    private val authenticationManager = AuthenticationManager()
    private var jsonUtils = JsonUtils()
    /**
     * These four lateinit fields are set only by attemptBiometricLogin, saveUserCredentials or a
     * successful prompt. Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var onSuccessfulLogin: (APResult) -> Unit
    private lateinit var onFailedLogin: (PreviousBiometricAttempt) -> Unit
    private lateinit var userCredentials: UserCredentials
    private lateinit var biometricPrompt: BiometricPrompt
    private var sensorData: String? = null
    private val biometricComplianceManager =
        BiometricComplianceManager(
            context,
            sharedPreferencesUtils
        )
    internal lateinit var previousBiometricAttempt: PreviousBiometricAttempt

    /**
     * Holds the key from the most recent StrongAuthRequiredLoginStatus returned by either login
     * request. It is never cleared, so it keeps the last value until a later strong-auth result
     * replaces it.
     */
    var strongAuthInitializationKey: String? = null

    /**
     * One callback object serves every prompt this instance builds. It runs on the main executor
     * passed in attemptBiometricLogin.
     */
    private val loginCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Every error ends the prompt, so each reaches onFailedLogin. Dismissal uses the same
            // "CANCELLED" value as cancel, so callers see both alike; codes other than these and
            // too-many-attempts are reported by their number.
            if (errorCode == AuthenticationError.CANCELLED.errorCode) {
                onFailedLogin(BioAuthFrameworkError("CANCELLED"))
            }
            if (errorCode == AuthenticationError.AUTHENTICATION_DIALOG_DISMISSED.errorCode) {
                onFailedLogin(BioAuthFrameworkError("CANCELLED"))
            }
            if (errorCode == AuthenticationError.TOO_MANY_ATTEMPT.errorCode) {
                onFailedLogin(BioAuthFrameworkError("TOO_MANY_ATTEMPT"))
            }
            if (AuthenticationError.values().none { it.errorCode == errorCode }) {
                onFailedLogin(BioAuthFrameworkError("AUTHENTICATION_ERROR_$errorCode"))
            }
            // This only logs the code. Whether the caller is also told depends on the checks
            // above.
            if (errorCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                DkLog.d(TAG, "BIOMETRIC_ERROR_NONE_ENROLLED")
            }
            DkLog.d(TAG, "onAuthenticationError: $errorCode; $errString")
            super.onAuthenticationError(errorCode, errString)
        }

        // A biometric that is read but not recognised does not end the prompt, so no callback is
        // called and the user can try again.
        override fun onAuthenticationFailed() {
            DkLog.d(TAG, "Biometric Authentication failed")
            super.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            DkLog.d(TAG, "authentication succeeded")
            // This is the cipher attached in showBiometricsPrompt, now usable because the user
            // authenticated. If the result carries no cipher, nothing further happens and neither
            // callback is called.
            val localCipher = result.cryptoObject?.cipher
            if (localCipher != null) {
                val encryptedUserCredsString = sharedPreferencesUtils
                    .readStringFromSharedPreferences(
                        context,
                        "USER_CREDENTIALS"
                    )
                var decryptedCredsString: String? = null
                // With nothing saved under USER_CREDENTIALS, null is passed on to convertToObject
                // in place of decrypted text.
                if (encryptedUserCredsString != null) {
                    decryptedCredsString = keyStoreUtils.decryptText(encryptedUserCredsString, localCipher)
                }

                userCredentials = jsonUtils.convertToObject(
                    decryptedCredsString,
                    UserCredentials::class.java
                )
                userCredentials.let {
                    // Only the ENABLED state leads to the network compliance check. Any other
                    // state fails at once as EASY_LOGIN_DISABLED, without a request.
                    APEnvironmentConfiguration.getJurisdictionalCompliance { jurisdictionalCompliance ->
                        if (jurisdictionalCompliance == JurisdictionalCompliance.ENABLED) {
                            DkLog.d(TAG, "complianceCheck")
                            // A failure to fetch the product config reaches the caller as a
                            // NetworkingError. Allowed goes on to the login request with the
                            // decrypted credentials.
                            complianceCheck(
                                onError = { error -> onFailedLogin(NetworkingError("NetworkError", error)) },
                                onResult = {
                                    when (it) {
                                        is Allowed -> {
                                            executeLoginV4Request(userCredentials)
                                        }
                                        is Disallowed -> {
                                            onFailedLogin(JurisdictionalError(it.complianceState))
                                        }
                                    }
                                }
                            )
                        } else {
                            onFailedLogin(
                                JurisdictionalError(
                                    BiometricComplianceDisabledState.EASY_LOGIN_DISABLED
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A negative button is required when device credentials are not offered as a fallback.
     * confirmationRequired false lets passive biometrics such as face finish without an extra tap.
     * The null description shows no description line.
     */
    private fun buildBiometricPrompt(): BiometricPrompt.PromptInfo {
        val title = "Verify your identity"
        val subTitle = "Confirm your identity so we can verify it's you"
        val description: String? = null
        val negativeButtonText = "Cancel"
        val confirmationRequired = false
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(title)
            setSubtitle(subTitle)
            setDescription(description)
            setNegativeButtonText(negativeButtonText)
            setConfirmationRequired(confirmationRequired)
        }.build()
    }

    /**
     * Stores the enablement state so it can be read back later without another config request.
     */
    private fun persistNativeEasyLogin(state: BiometricsEnablementState) {
        sharedPreferencesUtils.writeNativeEasyLoginToSharedPreferences(
            context,
            state
        )
    }

    /**
     * Nothing is written when strong biometrics are unavailable. The mapped framework error goes
     * to onFailedLogin instead, and on success no callback is called.
     */
    private fun saveCredentials() {
        checkForBioAuthErrors()?.also {
            DkLog.d(TAG, "cannot save credentials, biometrics not allowed - ${it.error}")
            onFailedLogin(it)
            return
        }

        DkLog.d(TAG, "biometrics allowed - saving credentials")
        sharedPreferencesUtils.saveUserCredsToSharedPreferences(context, userCredentials)
    }

    /**
     * First checks that strong biometrics can be used, then loads the key pair, then starts the
     * prompt with a cipher built from that pair. Each failing step reports through onFailedLogin.
     */
    private fun showBiometricsPrompt() {
        DkLog.d(TAG, "checking if can authenticate")
        checkForBioAuthErrors()?.also {
            onFailedLogin(it)
            return
        }
        var keyPair: KeyPair? = null
        try {
            keyPair = keyStoreUtils.getKeyStoreCryptoPair()
        } catch (exception: KeyStoreException) {
            onFailedLogin(
                BioAuthFrameworkError(
                    "NO_KEYS_PRESENT",
                    exception
                )
            )
        }
        // A null keyPair means there is no key to unlock saved credentials. The else branch
        // reports this as CredentialsNotPresent.
        if (keyPair != null) {
            try {
                biometricPrompt.authenticate(
                    buildBiometricPrompt(),
                    BiometricPrompt.CryptoObject(CryptoUtils.initializeCipher(keyPair))
                )
            } catch (exception: KeyPermanentlyInvalidatedException) {
                DkLog.d(TAG, "KeyPermanentlyInvalidatedException $exception")
                onFailedLogin(CredentialsInvalid())
            } catch (exception: InvalidKeyException) {
                DkLog.d(TAG, "InvalidKeyException $exception")
                onFailedLogin(
                    BioAuthFrameworkError(
                        "CIPHER_INITIALIZATION_FAILED_INVALID_KEY",
                        exception
                    )
                )
            } catch (exception: UnsupportedOperationException) {
                DkLog.d(TAG, "UnsupportedOperationException $exception")
                onFailedLogin(
                    BioAuthFrameworkError(
                        "CIPHER_INITIALIZATION_FAILED_UNSUPPORTED_OPERATION",
                        exception
                    )
                )
            }
        } else {
            onFailedLogin(CredentialsNotPresent())
        }
    }

    /**
     * The callbacks are stored before the prompt is built, so the callback object and the error
     * paths can use them. Each call builds a new BiometricPrompt, and calling again replaces the
     * previous callbacks.
     */
    fun attemptBiometricLogin(
        sensorData: String?,
        onSuccessfulLogin: (APResult) -> Unit,
        onFailedLogin: (PreviousBiometricAttempt) -> Unit) {
        this.onSuccessfulLogin = onSuccessfulLogin
        this.onFailedLogin = onFailedLogin
        this.sensorData = sensorData
        DkLog.d(TAG, "")
        val executor = ContextCompat.getMainExecutor(context)
        biometricPrompt = BiometricPrompt(context as FragmentActivity, executor, loginCallback)
        this.showBiometricsPrompt()
    }

    /**
     * Returns null only when the device reports BIOMETRIC_SUCCESS for Class 3 (strong) biometrics.
     * Any other status, such as BIOMETRIC_ERROR_NONE_ENROLLED when no fingerprint or face is set
     * up, is turned into an error by fromStatusCode.
     */
    fun checkForBioAuthErrors(): BioAuthFrameworkError? {
        val errorCode = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return if (errorCode != BiometricManager.BIOMETRIC_SUCCESS) {
            BioAuthFrameworkError.fromStatusCode(errorCode)
        } else {
            null
        }
    }

    /**
     * The shared compliance flag is set to DISABLED first, so it stays DISABLED while the config
     * request is in flight and if it fails. It becomes ENABLED when the config has a
     * nativeEasyLogin block, or has none and does not disable easy login. In the disabled case the
     * DISABLED state is also persisted and Disallowed(EASY_LOGIN_DISABLED) is returned.
     */
    fun complianceCheck(onError: (Throwable) -> Unit, onResult: (BiometricComplianceState) -> Unit) {
        APEnvironmentConfiguration.jurisdictionalCompliance = JurisdictionalCompliance.DISABLED
        authenticationManager.getProductConfig(onError) { config ->
            DkLog.d(TAG, "complianceCheck - AppHost: $appHost")
            config.nativeEasyLogin?.run {
                APEnvironmentConfiguration.jurisdictionalCompliance = JurisdictionalCompliance.ENABLED
                // When the config has its own block, the compliance manager decides, and its
                // result is passed through unchanged.
                when (val complianceState = biometricComplianceManager.isBiometricsAllowed(this)) {
                    is Allowed -> onResult(complianceState)
                    is Disallowed -> onResult(complianceState)
                }
            } ?: run {
                // With no block in the config, only the nativeEasyLoginDisabled flag decides. The
                // outcome is persisted so later reads agree with it.
                if (!config.nativeEasyLoginDisabled) {
                    APEnvironmentConfiguration.jurisdictionalCompliance = JurisdictionalCompliance.ENABLED
                    persistNativeEasyLogin(BiometricsEnablementState.ENABLED)
                    onResult(Allowed())
                } else {
                    persistNativeEasyLogin(BiometricsEnablementState.DISABLED)
                    onResult(Disallowed(BiometricComplianceDisabledState.EASY_LOGIN_DISABLED))
                }
            }
        }
    }

    /**
     * A strong-auth-required result counts as success for the caller, after its key is kept. An
     * authenticated result records a biometric login with its cookies first. Any other result is
     * reported as CredentialsInvalid. The catch covers exceptions thrown while logInV4 is being
     * called; the result callback is covered only if logInV4 runs it before returning.
     */
    fun executeLoginV4Request(user: UserCredentials, affiliateId: String? = null, baseUrl: String? = null) {
        try {
            authenticationManager.logInV4(user.username, user.password, affiliateId, baseUrl) { result ->
                when (result) {
                    is StrongAuthRequiredLoginStatus -> {
                        strongAuthInitializationKey = result.strongAuthKey
                        onSuccessfulLogin(result)
                    }
                    is BiometricLoginAuthenticated -> {
                        val cookies: MutableList<HttpCookie> = ArrayList()
                        for (cookie in result.cookies) {
                            // Each string is parsed as a Set-Cookie header, and only the first
                            // cookie it yields is kept.
                            cookies.add(HttpCookie.parse(cookie)[0])
                            DkLog.d(
                                TAG,
                                "Parsed Cookie: " + HttpCookie.parse(cookie)[0].name
                            )
                        }
                        APAuthRecorder.recordLogin(context, APLoginType.BIOMETRIC, cookies)
                        onSuccessfulLogin(result)
                    }
                    else -> {
                        onFailedLogin(CredentialsInvalid())
                    }
                }
            }
        } catch (error: Exception) {
            DkLog.e("loginV4", "Network Error: $error")
            onFailedLogin(NetworkingError(error.message ?: "Something went wrong", error))
        }
    }

    /**
     * Unlike executeLoginV4Request, every result goes to onLogin without being mapped and no login
     * is recorded. If logInV4 throws, the error is only logged and onLogin is not called.
     */
    fun executeStrongAuthLoginV4Request(user: UserCredentials, affiliateId: String? = null, baseUrl: String? = null, onLogin: (APResult) -> Unit) {
        try {
            authenticationManager.logInV4(user.username, user.password, affiliateId, baseUrl) { result ->
                when (result) {
                    is StrongAuthRequiredLoginStatus -> {
                        strongAuthInitializationKey = result.strongAuthKey
                        onLogin(result)
                    }
                    else -> {
                        onLogin(result)
                    }
                }

            }
        } catch (error: Exception) {
            DkLog.e("loginV4", "Error: $error")
        }
    }

    /**
     * Saves the credentials for later biometric login. Only a failure reaches a callback;
     * onSuccessfulLogin is stored for a later login but is not called on this path.
     */
    fun saveUserCredentials(
        userName: String,
        password: String,
        onSuccessfulLogin: (APResult) -> Unit,
        onFailedLogin: (PreviousBiometricAttempt) -> Unit) {
        this.userCredentials = UserCredentials(userName, password)

        this.onSuccessfulLogin = onSuccessfulLogin
        this.onFailedLogin = onFailedLogin
        this.saveCredentials()
    }

    companion object {
        private const val TAG = "BiometricAuthenticator"
    }
}
