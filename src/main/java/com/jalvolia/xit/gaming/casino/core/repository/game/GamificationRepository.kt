/*
 * Contract for gamification calls made without a game session: getting the Firebase token and
 * routes, listing jackpots, and batch opt-in or opt-out for an explicit operator and player. The
 * API implementation throws rather than returning null.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GetJackpotsResponse

interface GamificationRepository {
    suspend fun getFirebaseTokenAndRoutes(): FirebaseTokenAndRoutesResponse
    suspend fun getJackpots(): GetJackpotsResponse
    suspend fun postMultiJackpotOptStatusChangedOutOfGame(
        optIn: Boolean,
        jackpotIds: List<String>,
        operatorId: String,
        playerId: String
    ): BatchOptResponse
}
