/*
 * Process-wide channel for webview login and logout. login() and logout() each emit their event
 * from a new IO coroutine, and collectors of onAuthenticationEvents receive it.
 */
package com.jalvolia.mobilebase.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object WebviewAuthenticationManager {
    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and emit
     * suspends until every current collector has taken it.
     */
    private val _onAuthenticationEvents = MutableSharedFlow<WebviewAuthenticationEvent>()

    val onAuthenticationEvents: SharedFlow<WebviewAuthenticationEvent> = _onAuthenticationEvents
        .asSharedFlow()

    fun login() = CoroutineScope(Dispatchers.IO)
        .launch {
            _onAuthenticationEvents.emit(WebviewAuthenticationEvent.Login)
        }

    fun logout() = CoroutineScope(Dispatchers.IO)
        .launch {
            _onAuthenticationEvents.emit(WebviewAuthenticationEvent.Logout)
        }
}
