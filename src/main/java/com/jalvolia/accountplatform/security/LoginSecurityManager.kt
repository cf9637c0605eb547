package com.jalvolia.accountplatform.security

import com.jalvolia.accountplatform.security.domain.model.AccountPageSecurity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

abstract class LoginSecurityManager {

    private val _state = MutableStateFlow(AccountPageSecurity())
    val state: StateFlow<AccountPageSecurity> = _state

    /** Override in implementation */
    abstract suspend fun isBiometricEnabled(): Boolean
    abstract suspend fun isDefaultToLoginEnabled(): Boolean
    abstract suspend fun isBiometricActive(): Boolean
    abstract suspend fun toggleBiometricEnabled(value: Boolean): Boolean
    abstract suspend fun toggleDefaultToLoginEnabled(value: Boolean): Boolean

    /**
     * Refresh the state of the LoginSecurityManager.
     *
     * This function retrieves the current values of `isBiometricEnabled`, `isDefaultToLoginEnabled`
     * and `isBiometricActive`. It then updates the state flow `_state` with the new values
     * using an atomic update.
     *
     * @return Unit
     */
    suspend fun refresh() = _state.update {
        // update retries this lambda if another update lands first, so the three suspend getters
        // may run more than once per refresh.
        it.copy(
            isBiometricsEnabled = isBiometricEnabled(),
            isDefaultToLoginEnabled = isDefaultToLoginEnabled(),
            isBiometricsActive = isBiometricActive()
        )
    }

    suspend fun toggleBiometric(value: Boolean): Boolean {
        // Checked on every call. When inactive, the implementation's toggle is never called, both
        // biometric flags are forced off and false is returned.
        if (!isBiometricActive()) {
            // If biometrics isn't active, update state to reflect it's off
            _state.update {
                it.copy(
                    isBiometricsEnabled = false, isBiometricsActive = false
                )
            }
            return false
        }
        // State keeps the value the implementation reports, which may differ from the requested
        // one.
        val newBiometricsEnabledValue = toggleBiometricEnabled(value)
        _state.update {
            it.copy(isBiometricsEnabled = newBiometricsEnabledValue)
        }
        return true
    }

    suspend fun toggleDefaultToLogin(value: Boolean): Boolean {
        val newDefaultToLoginValue = toggleDefaultToLoginEnabled(value)
        _state.update {
            it.copy(isDefaultToLoginEnabled = newDefaultToLoginValue)
        }
        return true
    }
}
