/*
 * Kinds of cookie value encoding, chosen by cookie name prefix.
 */
package com.jalvolia.mobilebase.observability.cookie

enum class CookieFormat {
    JWT, BASE_64, UNKNOWN
}
