package com.jalvolia.accountplatform.login

import com.jalvolia.accountplatform.login.domain.model.BiometricIdentification
import com.jalvolia.accountplatform.login.domain.model.LoginResult
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase

/**
 * API for logging in the user via biometrics.
 *
 * @param biometricLoginUseCase Use case performing the biometric login
 */
class LoginManager(
    private val biometricLoginUseCase: BiometricLoginUseCase
) {

    /**
     * Login with the given biometric identification.
     */
    suspend fun loginWithBiometrics(identification: BiometricIdentification): LoginResult {
        // The use case's result is returned unchanged. Nothing here tracks the login or maps its
        // result, so callers must do that themselves.
        return biometricLoginUseCase.invoke(identification)
    }
}
