/*
 * Closed set of login and security screen actions: two carry no data, and the rest carry a toggle
 * flag, a route with an item name, or a security result.
 */
package com.jalvolia.accountplatform.accountpage.presentation.action

import com.jalvolia.accountplatform.security.domain.model.AccountPageSecurity
import com.jalvolia.redux.Action

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class LoginAndSecurityAction: Action {
    object OnViewLoad: LoginAndSecurityAction()
    object ResetSelectedMenuItemAction: LoginAndSecurityAction()
    data class OnBiometricSignInToggledAction(val isBiometricsEnabled: Boolean) : LoginAndSecurityAction()
    data class OnDefaultToLoginToggledAction(val isDefaultToLoginEnabled: Boolean) : LoginAndSecurityAction()
    data class UpdateLoginAndSecurity(val result: AccountPageSecurity) : LoginAndSecurityAction()
    data class OnMenuItemClickAction(val currentRoute: String, val menuItemName: String) : LoginAndSecurityAction()
}
