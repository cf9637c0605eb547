/*
 * Decides whether a URL may use the JavaScript bridge by matching on the policy's concrete type;
 * any unrecognized subclass is denied.
 */
@file:JvmName("JavascriptBridgePolicyKt")

package com.jalvolia.mobilebase

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL
import java.util.UUID

fun JavascriptBridgePolicy.evaluate(url: URL): Boolean {
    return when (this) {
        is Never -> false
        is AllowExactHost -> {
            this.host.equals(url.host ?: return false, true)
        }
        is AllowSecondLevelDomain -> {
            // An unparsable host yields a fresh random string, so it matches no other host.
            val baseHost: String = getSecondLevelDomainForHost(this.host)
            val requestHost: String = getSecondLevelDomainForHost(url.host)

            // For example, policy host m.example.com and request host api.example.com both reduce
            // to example.com, giving true.
            requestHost == baseHost
        }
        is Custom -> {
            this.predicate(url)
        }
        else -> false
    }
}

fun getSecondLevelDomainForHost(host: String): String {
    // Keeps the label above the public suffix, so "m.sports.example.com" gives "example.com" and "m.example.co.uk" "example.co.uk".
    val match = "https://$host".toHttpUrlOrNull()?.topPrivateDomain()

    return match
        ?.lowercase()
        ?: (UUID.randomUUID().toString() + "doesnotexist.domain")
}
