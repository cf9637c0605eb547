package com.jalvolia.accountplatform

/**
 * Domain options for the app's top level domain, e.g. "com" ends up being [US]
 */
enum class DKTopLevelDomain(val tld: String) {
    /**
     * tld is the domain suffix, with no leading dot.
     */
    US("com"),
    UK("co.uk")
}
