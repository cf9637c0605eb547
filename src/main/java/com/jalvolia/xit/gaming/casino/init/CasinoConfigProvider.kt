package com.jalvolia.xit.gaming.casino.init

import kotlinx.coroutines.flow.Flow

/**
 * Implemented outside this module; lobby reload and jackpot reestablish signals arrive as flows
 * rather than as callbacks.
 */
interface CasinoConfigProvider {

    fun getCasinoConfigType(): String

    /**
     * Flow that signals when the jackpot observers should be reestablished
     */
    fun getReestablishJackpotObserversFlow(): Flow<Boolean>

    fun onLobbyReloaded()

    /**
     * Called when the app needs to reload the native lobby inner content
     */
    fun reloadNativeLobby(): Flow<Boolean>
}
