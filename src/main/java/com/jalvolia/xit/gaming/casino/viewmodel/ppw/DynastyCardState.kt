/*
 * Immutable card state with blank or zero defaults; the progress value, its label and the next
 * tier may be null.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

data class DynastyCardState(
    val nextTierProgressPercentValue: Int? = 0,
    val nextTierProgressLabel: String? = "",
    val backgroundImageSource: String = "",
    val logoImageSource: String = "",
    val currentStatusTier: String = "",
    val nextStatusTier: String? = "",
)
