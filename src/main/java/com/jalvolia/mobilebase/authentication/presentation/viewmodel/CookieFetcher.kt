package com.jalvolia.mobilebase.authentication.presentation.viewmodel

/**
 * Reads one cookie's value for a URL, so visitor-id lookups (see [orDefaultVisitorId]) don't depend
 * on a particular cookie store.
 */
interface CookieFetcher {

    /**
     * @return the value of the cookie [name] sent to [url], or null when there is none.
     */
    fun getCookie(url: String, name: String): String?
}
