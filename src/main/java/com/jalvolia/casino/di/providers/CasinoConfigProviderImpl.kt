/*
 * Casino configuration for this app: the config type comes from the brand config, and the reload
 * and jackpot hooks are inert.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class CasinoConfigProviderImpl(
    private val brandConfig: IBrandConfig
) : CasinoConfigProvider {

    override fun getCasinoConfigType() = brandConfig.casinoConfigType
    /**
     * emptyFlow completes at once without emitting, so collectors never receive a request to
     * re-establish jackpot observers.
     */
    override fun getReestablishJackpotObserversFlow(): Flow<Boolean> = emptyFlow()
    /**
     * Lobby reload notifications are accepted and ignored.
     */
    override fun onLobbyReloaded() {}

    /**
     * Completes without a value, so no native lobby reload is ever signalled.
     */
    override fun reloadNativeLobby(): Flow<Boolean> = emptyFlow()
}
