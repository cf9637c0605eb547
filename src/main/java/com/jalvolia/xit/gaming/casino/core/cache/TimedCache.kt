package com.jalvolia.xit.gaming.casino.core.cache

/**
 * This interface defines a timed cache.
 */
interface TimedCache {
    /**
     * Updates the cached time duration.
     * @param durationMillis Time duration until cache is expired, in milliseconds.
     */
    fun setCachedTimeDuration(durationMillis: Long)

    /**
     * Retrieves a value.
     */
    fun get(key: String): Any?

    /**
     * Adds a [value] to the cache.
     */
    fun put(key: String, value: Any)
}
