/*
 * Lists the login and security events: a menu click carrying its route and name, and two toggles
 * carrying the new Boolean state.
 */
package com.jalvolia.accountplatform.accountpage.presentation.event

sealed class LoginAndSecurityEvent {
    data class LoginSecurityMenuItemClickEvent(
        val navRoute: String,
        val menuItemName: String,
    ) : LoginAndSecurityEvent()

    data class OnBiometricSignInToggledEvent(
        val isBiometricsEnabled: Boolean,
    ) : LoginAndSecurityEvent()

    data class OnDefaultToLoginToggledEvent(
        val isDefaultToLoginEnabled: Boolean,
    ) : LoginAndSecurityEvent()
}
