package com.jalvolia.onedk.channelswitcher

/**
 * A named product deeplink.
 *
 * @property name     Label of the deeplink.
 * @property linkUri  URI the deeplink points to.
 */
data class ProductDeeplink(val name: String, val linkUri: String)
