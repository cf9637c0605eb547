/*
 * Actions for the loading screen; the only one sets visibility.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.redux.Action

sealed class CasinoGameViewLoadingActions : Action {
    data class ShowLoadingCasino(val show: Boolean) : CasinoGameViewLoadingActions()
}
