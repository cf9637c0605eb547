/*
 * Process-wide holder of lobby event flows: two deeplink state flows that start empty, and a
 * dismissal shared flow with no replay.
 */
package com.jalvolia.xit.gaming.casino.init

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object CasinoLobbyEventsListener {
    val pageDeeplinkFlow = MutableStateFlow("")
    val gameDeeplinkFlow = MutableStateFlow("")
    val gameDismissedFlow = MutableSharedFlow<Boolean>()
}
