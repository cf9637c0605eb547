package com.jalvolia.mobilebase.cookie

/**
 * Contract for a class to become a listener of cookie added or updated events
 */
interface CookieAddedOrUpdatedListener {
    /**
     * Called once per saved cookie, after it has been written to the CookieManager.
     */
    fun cookieAddedOrUpdated(name: String, value: String)
}
