package com.jalvolia.xit.gaming.casino.core.cache

import com.jalvolia.xit.gaming.casino.core.model.Game

/**
 * Default 60 * 15 * 1000 = 900,000 ms, i.e. 15 minutes.
 */
class GameTimeCache(
    cachedTimeDuration: Long = 60 * 15 * 1000
) : VolatileTimedCache(cachedTimeDuration) {

    /**
     * Retrieves a game.
     * @param key
     * @return A game, or null if not found.
     */
    fun getGame(key: String): Game? = get(key) as? Game

    /**
     * Adds a game to the cache and refreshes the expiration time.
     * @param key
     * @param value
     */
    @Synchronized
    fun putGame(key: String, value: Game) {
        // Refreshes expiry for the whole cache, not just this entry.
        put(key, value)
    }
}
