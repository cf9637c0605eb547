/*
 * Host prefixes; each description becomes the leading label of generated URLs.
 */
package com.jalvolia.accountplatform.core.networking

enum class SubDomain(val description: String) {
    WWW("www"),
    API("api"),
    SPORTSBOOK("sportsbook"),
    MYACCOUNT("myaccount"),
    RG("rg"),
    CASINO("casino"),
    HELP("help");
}
