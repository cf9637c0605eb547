package com.jalvolia.xit.gaming.casino.ui.glgw

import java.net.URL

/**
 * Default URL filter that accepts every URL.
 */
internal object DefaultUrlFilter : (URL) -> Boolean {
    /**
     * The url argument is never read, so the result is always true.
     */
    override fun invoke(url: URL): Boolean {
        return true
    }
}
