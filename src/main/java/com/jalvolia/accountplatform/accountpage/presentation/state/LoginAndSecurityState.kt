/*
 * Login and security page state: both toggles start off, but the biometrics switch starts shown.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

data class LoginAndSecurityState(
    val currentRoute: String = "",
    val isBiometricsEnabled: Boolean = false,
    val isDefaultToLoginEnabled: Boolean = false,
    val isBiometricsSwitchShown: Boolean = true,
)
