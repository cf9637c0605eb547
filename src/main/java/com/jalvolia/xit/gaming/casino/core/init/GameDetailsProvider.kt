package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.Game

import kotlinx.coroutines.flow.Flow

/**
 * Game lookups here go by GUID. In GamesEventsProvider they go by providerId.
 */
interface GameDetailsProvider {
    /**
     * Exposed as a Flow, so collectors get visibility changes over time instead of a single value.
     */
    fun getGameInfoModalVisibilityFlow(): Flow<Boolean>

    /**
     * A synchronous check that gives no change notifications.
     */
    fun isUserLoggedIn(): Boolean

    /**
     * Retrieves the game details for the given game GUID.
     * @param guid The GUID of the game.
     * @return The game details, or null if not found.
     */
    fun getGameDetails(guid: String): Game?

    /**
     * Checks if the user can use free credits for the given game.
     * @param guid The GUID of the game.
     * @return True if the user can use free credits, false otherwise.
     */
    fun canUseFreeCredits(guid: String): Boolean

    /**
     * Handles the tap on jackpot terms for the given jackpot ID.
     * @param jackpotId The ID of the jackpot.
     * @param isOptedIn Whether the user has opted in to the jackpot.
     */
    fun onJackpotTermsTapped(jackpotId: String, isOptedIn: Boolean = false)
}
