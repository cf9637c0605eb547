package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

/**
 * Matches after trimming surrounding whitespace and ignoring letter case.
 */
fun ContentType.equals(stringValue: String): Boolean {
    return stringValue.trim().equals(this.value, true)
}

/**
 * Type of a promotion's content as Blitz names it in `promotionalContent[].contentType`. A card
 * with a NONE item has no bonus offer to opt in to.
 */
enum class ContentType(val value: String) {
    BONUS_OFFER("BonusOffer"),
    NONE("None")
}
