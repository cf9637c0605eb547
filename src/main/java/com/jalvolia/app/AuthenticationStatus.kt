/*
 * Login state; only LoggedIn carries metadata, while LoggedOut is a singleton.
 */
package com.jalvolia.app

sealed class AuthenticationStatus {
    data class LoggedIn(val authenticationMetadata: AuthenticationMetadata): AuthenticationStatus()
    object LoggedOut: AuthenticationStatus()
}
