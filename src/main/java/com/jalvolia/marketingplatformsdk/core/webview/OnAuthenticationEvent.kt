/*
 * Login and logout signals that MPAuthenticationManager emits to its collectors.
 */
package com.jalvolia.marketingplatformsdk.core.webview

sealed interface OnAuthenticationEvent {
    object OnLoggedOut : OnAuthenticationEvent
    object OnLoggedIn : OnAuthenticationEvent
}
