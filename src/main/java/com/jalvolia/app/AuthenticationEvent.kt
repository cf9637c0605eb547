/*
 * Singleton login and logout events; being sealed, when checks over them can be exhaustive.
 */
package com.jalvolia.app

sealed class AuthenticationEvent {
    object LoggedOut : AuthenticationEvent()
    object LoggedIn : AuthenticationEvent()
}
