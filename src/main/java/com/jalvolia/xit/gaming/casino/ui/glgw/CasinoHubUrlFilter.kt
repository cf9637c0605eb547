package com.jalvolia.xit.gaming.casino.ui.glgw

import java.net.URL

/**
 * URL filter for Casino Hub games that accepts every URL.
 *
 * @param url - URL to check
 */
internal object CasinoHubUrlFilter : (URL) -> Boolean {
    /**
     * The url argument is never read, so the result is always true.
     */
    override fun invoke(url: URL): Boolean {
        return true
    }
}
