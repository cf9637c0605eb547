/*
 * Auth events: a logout with no data, or a login carrying the user key.
 */
package com.jalvolia.financialplatformsdk.auth

sealed interface FPAuthEvent {
    object LoggedOut : FPAuthEvent
    data class LoggedIn(val userKey: String) : FPAuthEvent
}
