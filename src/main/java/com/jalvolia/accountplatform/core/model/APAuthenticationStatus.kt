/*
 * Two-state login status, matched exhaustively because the interface is sealed.
 */
package com.jalvolia.accountplatform.core.model

sealed interface APAuthenticationStatus {
    object LoggedIn : APAuthenticationStatus
    object LoggedOut : APAuthenticationStatus
}
