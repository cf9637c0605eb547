/*
 * The two authentication events, Login and Logout, that WebviewAuthenticationManager emits.
 */
package com.jalvolia.mobilebase.auth

sealed interface WebviewAuthenticationEvent {
    object Login : WebviewAuthenticationEvent
    object Logout : WebviewAuthenticationEvent
}
