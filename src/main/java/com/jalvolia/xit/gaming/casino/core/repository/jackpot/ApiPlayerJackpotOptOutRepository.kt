/*
 * Sends a jackpot opt-out for a single game. It wraps the game ID in a PlayerJackpotOptOutRequest
 * and returns the service's NetworkResult unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.repository.jackpot

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotOptOutRequest
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotOptOutResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService

class ApiPlayerJackpotOptOutRepository(
    private val playerJackpotOptOutService: PlayerJackpotOptOutService,
) : PlayerJackpotOptOutRepository() {

    /**
     * The inherited playerJackpotOptOutStatusFlow is not written here, and success or failure
     * handling is left to the caller.
     */
    override suspend fun optOutOfJackpot(gameId: String): NetworkResult<PlayerJackpotOptOutResponse> {
        return playerJackpotOptOutService.optOutPlayerFromJackpot(
            PlayerJackpotOptOutRequest(gameId = gameId)
        )
    }
}
