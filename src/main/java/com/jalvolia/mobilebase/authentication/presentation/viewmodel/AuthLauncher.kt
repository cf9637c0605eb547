/*
 * Holds process-wide authentication requests as observable state: callers post an AuthLaunchConfig
 * through launch or the login and signup helpers, and reset sets it back to null. A separate
 * uiState flow, written only by updateUIState, carries Idle or Progress.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.content.Context

import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.DefaultToLoginEnabled
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AuthLauncher {

    /**
     * Null means no pending request; StateFlow skips values equal to the current one, so the fresh
     * random id in each new config lets a repeated login launch still emit.
     */
    private val _launchConfig = MutableStateFlow<AuthLaunchConfig?>(null)
    val launchConfig: StateFlow<AuthLaunchConfig?> = _launchConfig.asStateFlow()

    private val _uiState = MutableStateFlow<AuthUIState>(AuthUIState.Idle)
    val uiState: StateFlow<AuthUIState> = _uiState.asStateFlow()

    fun initiateDefaultToLogin(context: Context) {
        val defaultToLoginEnabled = APEnvironmentConfiguration.readDefaultToLoginEnabled(context)
        // Only ENABLED starts a login launch; any other value read from the context leaves the
        // state unchanged.
        if (defaultToLoginEnabled == DefaultToLoginEnabled.ENABLED) {
            launchLogin()
        }
    }

    fun launch(config: AuthLaunchConfig) {
        _launchConfig.value = config
    }

    fun launchLogin() {
        launch(AuthLaunchConfig(APSDKEntryPoint.LOGIN))
    }

    fun launchSignup(authExtras: AuthExtras = AuthExtras()) {
        launch(
            AuthLaunchConfig(
                apSdkEntryPoint = APSDKEntryPoint.SIGNUP,
                authExtras = authExtras
            )
        )
    }

    fun reset() {
        _launchConfig.value = null
    }

    fun updateUIState(state: AuthUIState) {
        _uiState.value = state
    }
}
