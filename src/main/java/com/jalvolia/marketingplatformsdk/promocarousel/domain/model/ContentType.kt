package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

/**
 * Matches after trimming surrounding whitespace and ignoring letter case.
 */
fun ContentType.equals(stringValue: String): Boolean {
    return stringValue.trim().equals(this.value, true)
}
