/*
 * Lists the text color slots of the bet slip, the partner of BetSlipObjectColors inside
 * BetSlipColors, and every implementation must fill each slot.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Text color tokens of the bet slip.
 */
@Stable
interface BetSlipTextColors {
    val globalDark: Color
    val globalLight: Color
    val inactive: Color
    val primaryButton: Color
    val secondaryButton: Color
    val subtext: Color
    val invertedText: Color
    val inactiveWager: Color
    val inactiveOdds: Color
}
