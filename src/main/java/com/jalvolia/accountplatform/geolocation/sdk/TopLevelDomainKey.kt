/*
 * Maps each region to the domain suffix ending every non-ODI host.
 */
package com.jalvolia.accountplatform.geolocation.sdk

public enum class TopLevelDomainKey {
    US,
    UK;

    public fun tldURLElement(): String {
        return when (this) {
            US -> "com"
            UK -> "co.uk"
        }
    }
}
