package com.jalvolia.xit.gaming.casino.core.cons

/**
 * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
 */
object TimeCons {
    /**
     * Default cache expiry time in milliseconds
     */
    private const val SECONDS_IN_MINUTE = 60
    private const val MILLIS_IN_SECOND = 1000

    const val CACHE_EXPIRING_TIME_DEFAULT = 15L * SECONDS_IN_MINUTE * MILLIS_IN_SECOND
}
