/*
 * Known host subdomains; description holds the label toSubDomainEnum parses back.
 */
package com.jalvolia.accountplatform.core.model

enum class SubDomain(val description: String) {
    WWW("www"),
    API("api"),
    SPORTSBOOK("sportsbook"),
    MYACCOUNT("myaccount"),
    RG("rg"),
    CASINO("casino"),
    HELP("help");
}
