/*
 * Contract for loading suggested games by menu and filters, with a nullable result that callers
 * must handle.
 */
package com.jalvolia.xit.gaming.casino.repository.suggestedgames

import com.jalvolia.xit.gaming.casino.model.SuggestedGamesModelV5

interface SuggestedGamesRepository {
    suspend fun getSuggestedGames(
        menuId: String?,
        dynamic: String?,
        onlyGamesWithProviderGameAssets: String?,
    ): SuggestedGamesModelV5?
}
