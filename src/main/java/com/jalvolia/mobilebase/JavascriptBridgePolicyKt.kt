@file:JvmName("JavascriptBridgePolicyKt")

package com.jalvolia.mobilebase

import java.net.URL
import java.util.UUID

fun JavascriptBridgePolicy.evaluate(url: URL): Boolean {
    return when (this) {
        is Never -> false
        is AllowExactHost -> {
            // Host match ignores case, and a URL without a host is rejected.
            this.host.equals(url.host ?: return false, true)
        }
        is AllowSecondLevelDomain -> {
            val baseHost: String = getSecondLevelDomainForHost(this.host)
            val requestHost: String = getSecondLevelDomainForHost(url.host)

            requestHost == baseHost
        }
        is Custom -> {
            this.predicate(url)
        }
        else -> false
    }
}

fun getSecondLevelDomainForHost(host: String): String {
    // Keeps the last two labels, so "m.sports.example.com" gives "example.com".
    val match = """\.?([^.]+\.[^.]+)$""".toRegex().find(host)

    return match
        ?.groups
        ?.get(1)
        ?.value
        ?.lowercase()
        ?: (UUID.randomUUID().toString() + "doesnotexist.domain")
}
