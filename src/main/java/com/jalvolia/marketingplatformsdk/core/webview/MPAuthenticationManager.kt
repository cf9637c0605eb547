/*
 * Publishes login and logout events from web callbacks to any collectors of onAuthenticationEvents
 * through a process-wide shared flow.
 */
package com.jalvolia.marketingplatformsdk.core.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object MPAuthenticationManager {

    /**
     * Default settings mean no replay, so a collector that subscribes after an emission never
     * receives it.
     */
    private val _onAuthenticationEvents = MutableSharedFlow<OnAuthenticationEvent>()
    val onAuthenticationEvents = _onAuthenticationEvents.asSharedFlow()

    /**
     * Each call launches on a new IO scope and returns the Job at once, so the caller does not
     * wait for delivery.
     */
    internal fun logout() = CoroutineScope(Dispatchers.IO).launch {
        _onAuthenticationEvents.emit(OnAuthenticationEvent.OnLoggedOut)
    }

    internal fun onLogin() = CoroutineScope(Dispatchers.IO).launch {
        _onAuthenticationEvents.emit(OnAuthenticationEvent.OnLoggedIn)
    }
}
