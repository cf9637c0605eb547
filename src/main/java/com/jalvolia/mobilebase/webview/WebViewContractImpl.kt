/*
 * Picks a fixed deeplink scheme and host from a prefix's leading characters, returning an empty
 * string otherwise.
 */
package com.jalvolia.mobilebase.webview

internal fun String.toDeeplinkSegment(): String {
    val deeplinkSegement = when {
        this.startsWith("dksb") -> "dksb://sb"
        this.startsWith("dkcs") -> "dkcs://cs"
        this.startsWith("gnog") -> "gnog://cs"
        else -> ""
    }

    return deeplinkSegement
}
