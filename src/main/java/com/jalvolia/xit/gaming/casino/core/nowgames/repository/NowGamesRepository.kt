/*
 * Contract for loading the Now games list and for sending a simulated failure tracking event.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.repository

import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel

interface NowGamesRepository {
    suspend fun fetchGames(): List<NowGamesModel>?
    fun triggerFailureBlockForTesting()
}
