/*
 * Wraps a host address that must be an HTTPS URL, and throws on construction otherwise.
 */
package com.jalvolia.mobilebase.core.util

import android.webkit.URLUtil
import java.net.URL

data class DkHostUrl(
    val url: String,
) {
    internal val httpsUrl: URL

    init {
        require(URLUtil.isHttpsUrl(url)) { "Invalid HTTPS URL" }
        httpsUrl = URL(url)
    }
}
