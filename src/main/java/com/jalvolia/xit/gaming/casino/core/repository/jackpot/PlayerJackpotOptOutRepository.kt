/*
 * Abstract base for jackpot opt-out repositories. The status flow starts as null, and
 * implementations only perform the opt-out request.
 */
package com.jalvolia.xit.gaming.casino.core.repository.jackpot

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotOptOutResponse
import kotlinx.coroutines.flow.MutableStateFlow

abstract class PlayerJackpotOptOutRepository {
    val playerJackpotOptOutStatusFlow = MutableStateFlow<PlayerJackpotOptOutResponse?>(null)

    abstract suspend fun optOutOfJackpot(gameId: String): NetworkResult<PlayerJackpotOptOutResponse>
}
