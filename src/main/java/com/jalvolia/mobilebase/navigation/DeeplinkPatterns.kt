/*
 * Helpers for building deep-link URIs; asNavDeepLink is usable only inside a DeeplinkPatterns
 * scope, such as with(DeeplinkPatterns).
 */
package com.jalvolia.mobilebase.navigation

import androidx.navigation.navDeepLink

object DeeplinkPatterns {
    fun String.asNavDeepLink() = navDeepLink {
        uriPattern = this@asNavDeepLink
    }

    fun createDeeplinkString(
        androidScheme: String,
        androidHost: String,
        route: String,
    ) = "$androidScheme://$androidHost/$route"
}
