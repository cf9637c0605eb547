/*
 * Lists subdomains, each carrying its lowercase host label as description.
 */
package com.jalvolia.marketingplatformsdk.core.networking.model

enum class SubDomain(val description: String) {
    WWW("www"),
    API("api"),
    SPORTSBOOK("sportsbook"),
    CASINO("casino")
}
