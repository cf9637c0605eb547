package com.jalvolia.accountplatform.util

/**
 * Utility class to provide current system time to be used to override for testing
 */
internal open class TimeProvider {
    /**
     * Current system time in milliseconds since Jan 1, 1970
     */
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
