/*
 * Supplies the light-theme bet slip text colors by mapping each BetSlipTextColors role to a fixed
 * palette value through getters.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

internal object LightBetSlipTextColors : BetSlipTextColors {
    override val secondaryButton: Color
        get() = Grey0
    override val inactive: Color
        get() = Grey200
    override val primaryButton: Color
        get() = Grey500
    override val subtext: Color
        get() = Grey600
    override val globalDark: Color
        get() = Grey900
    override val globalLight: Color
        get() = white
    /**
     * invertedText resolves to the same value as globalDark, and inactiveOdds to the same as
     * globalLight.
     */
    override val invertedText: Color
        get() = Grey900
    override val inactiveOdds: Color
        get() = white
    override val inactiveWager: Color
        get() = Grey400
}
