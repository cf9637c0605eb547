/*
 * Contract for loading the casino lobby configuration and for observing lobby-reload and
 * jackpot-observer signals; fetchCasinoConfig uses forceRefresh = true when the argument is left
 * out.
 */
package com.jalvolia.xit.gaming.casino.repository.casinoconfig

import com.jalvolia.xit.gaming.casino.model.CasinoConfigModel
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface CasinoConfigRepository {
    suspend fun lobbyReload(): Flow<Boolean>
    fun onLobbyReloaded()
    suspend fun fetchCasinoConfig(forceRefresh: Boolean = true): RepositoryResult<CasinoConfigModel>
    fun getReestablishJackpotObserversFlow(): Flow<Boolean>
}
