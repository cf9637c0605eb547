/*
 * Parses a lowercase subdomain label into its SubDomain constant, throwing
 * IllegalArgumentException for any other string, including differently cased ones.
 */
package com.jalvolia.accountplatform.core.extension

import com.jalvolia.accountplatform.core.model.SubDomain

fun String.toSubDomainEnum(): SubDomain = when(this) {
    "www" -> SubDomain.WWW
    "api" -> SubDomain.API
    "sportsbook" -> SubDomain.SPORTSBOOK
    "myaccount" -> SubDomain.MYACCOUNT
    "rg" -> SubDomain.RG
    "casino" -> SubDomain.CASINO
    "help" -> SubDomain.HELP
    else -> throw IllegalArgumentException("Invalid subdomain: $this")
}
