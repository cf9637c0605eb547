package com.jalvolia.marketingplatformdeeplinksdk

import android.net.Uri

/**
 * Contract for handling Deeplinks on this platform
 */
interface DeeplinkHandler {
    /**
     * Resolve
     * Resolve a [Uri] in accordance with the platform
     *
     * @param deeplink [Uri]
     */
    fun resolve(deeplink: Uri)
}
