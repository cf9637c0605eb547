/*
 * Actions for the casino home screen: its display, and a lobby reload flag.
 */
package com.jalvolia.xit.gaming.casino.redux.home.actions

import com.jalvolia.redux.Action

sealed interface CasinoHomeActions : Action {
    object CasinoHomeScreenDisplayed : CasinoHomeActions
    data class UpdateLobbyReload(val isLobbyReload: Boolean) : CasinoHomeActions
}
