/*
 * Contract for suspending retrieval of recently played games as a nullable RecentlyPlayedModelV3.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import com.jalvolia.xit.gaming.casino.model.RecentlyPlayedModelV3

interface RecentlyPlayedRepository {
    suspend fun getRecentlyPlayedGames() : RecentlyPlayedModelV3?

}
