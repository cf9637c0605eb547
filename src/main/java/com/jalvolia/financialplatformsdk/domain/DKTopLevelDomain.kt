/*
 * Pairs each region constant with its top-level domain suffix, written without a leading dot.
 */
package com.jalvolia.financialplatformsdk.domain

public enum class DKTopLevelDomain(public val tld: String) {
    US(tld = "com"),
    UK(tld = "co.uk")
}
