package com.jalvolia.accountplatform

import java.net.URL

/**
 * URL filter used when generating the configuration from the intent.
 * Accepts every URL.
 */
internal object GenerateConfigurationUrlFilter : (URL) -> Boolean {
    /**
     * Returns true for every URL, so nothing is ever filtered out.
     */
    override fun invoke(url: URL): Boolean = true
}
