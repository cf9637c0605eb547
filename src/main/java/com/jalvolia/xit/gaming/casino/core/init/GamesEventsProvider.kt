package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

/**
 * Jackpots are looked up by jackpotId and games by providerId. Both lookups return null when
 * nothing matches.
 */
interface GamesEventsProvider {
    /**
     * Adds the given list of games to the cache.
     * @param gameList The list of games to add.
     */
    fun addGamesToCache(
        gameList:
        List<Game>,
    )

    /**
     * Takes no arguments, so the implementation decides what to refresh.
     */
    fun updateRecentlyPlayedGames()

    /**
     * Jackpot counterpart of addGamesToCache.
     */
    fun addJackpotsToCache(
        jackpotList:
        List<JalvoLiaJackpot>,
    )

    /**
     * Takes a nullable Boolean, so callers can pass null as well as true or false.
     */
    fun setOnlyGamesWithProviderGame(
        enabled:
        Boolean?,
    )

    /**
     * Unlike setOnlyGamesWithProviderGame, this flag cannot be null.
     */
    fun setDynamicGamesEnabled(
        value:
        Boolean,
    )

    /**
     * Retrieves a JalvoLia jackpot by its jackpotId.
     * @param jackpotId The ID of the jackpot to retrieve.
     * @return The JalvoLiaJackpot object, or null if not found.
     */
    fun getNativeJalvoliaJackpot(
        jackpotId: String,
    ): JalvoLiaJackpot?

    /**
     * Retrieves a game by its providerId.
     * @param providerId The provider ID of the game to retrieve.
     * @return The Game object, or null if not found.
     */
    fun getNativeGame(
        providerId: String,
    ): Game?
}
