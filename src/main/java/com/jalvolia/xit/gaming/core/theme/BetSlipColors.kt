/*
 * Groups one object color set and one text color set into the bet slip palette.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Stable

@Stable
data class BetSlipColors(
    val objects: BetSlipObjectColors,
    val text: BetSlipTextColors,
)
