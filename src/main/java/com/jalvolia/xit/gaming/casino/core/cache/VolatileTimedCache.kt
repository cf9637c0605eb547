package com.jalvolia.xit.gaming.casino.core.cache

/**
 * This class defines a volatile timed cache made up of a [MutableMap].
 */
open class VolatileTimedCache(
    private var cachedTimeDuration: Long = 60 * 15 * 1000
) : TimedCache {

    /**
     * One expiration time covers the whole map; on expiry every entry is dropped together.
     */
    private val cacheMap = mutableMapOf<String, Any>()

    private var expirationTime = System.currentTimeMillis() + cachedTimeDuration

    /**
     * Invalidates the map if the expiration time has been reached.
     */
    @Synchronized
    private fun checkExpiration() {
        if (isCacheExpired()) {
            invalidateCache()
        }
    }

    /**
     * Invalidates the cache.
     */
    private fun invalidateCache() {
        cacheMap.clear()
    }

    /**
     * Refreshes the expiration time by the cached time duration.
     */
    private fun refreshExpirationTime() {
        setExpirationTime(System.currentTimeMillis() + cachedTimeDuration)
    }

    /**
     * @return if the cache is expired.
     */
    fun isCacheExpired(): Boolean = System.currentTimeMillis() > expirationTime

    /**
     * Retrieves a value.
     * @param key
     * @return A value, or null if not found.
     */
    @Synchronized
    override fun get(key: String): Any? {
        // Reads never extend the expiration time.
        checkExpiration()
        return cacheMap[key]
    }

    /**
     * Adds a [value] to the map.
     * @param key
     * @param value
     * @param refreshExpirationTime Flag indicating if the expiration time should be refreshed.
     */
    @Synchronized
    fun put(key: String, value: Any, refreshExpirationTime: Boolean = true) {
        // The check runs before the refresh, so entries that have already expired are cleared
        // first.
        checkExpiration()
        if (refreshExpirationTime) {
            refreshExpirationTime()
        }
        cacheMap[key] = value
    }

    @Synchronized
    override fun setCachedTimeDuration(durationMillis: Long) {
        // Going from 900,000 to 60,000 ms moves expiry 840,000 ms earlier, possibly into the past,
        // so the next access clears the map.
        val delta = cachedTimeDuration - durationMillis

        // Push the expiration time to reflect the new duration.
        expirationTime -= delta

        cachedTimeDuration = durationMillis
    }

    @Synchronized
    fun setExpirationTime(time: Long) {
        expirationTime = time
    }

    /**
     * Adds a [value] to the map and refreshes the expiration time.
     * @param key
     * @param value
     */
    override fun put(key: String, value: Any) {
        put(key, value, true)
    }
}
