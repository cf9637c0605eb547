/*
 * Supplies the dark theme's bet-slip text colours as a stateless singleton, where every getter
 * returns a fixed palette constant.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

object DarkBetSlipTextColors : BetSlipTextColors {
    override val secondaryButton: Color
        get() = Grey900
    override val primaryButton: Color
        get() = Grey500
    override val inactiveWager: Color
        get() = Grey500
    override val inactiveOdds: Color
        get() = Grey900
    override val inactive: Color
        get() = Grey500
    override val subtext: Color
        get() = Grey400
    /**
     * invertedText and globalLight both resolve to Grey0.
     */
    override val invertedText: Color
        get() = Grey0
    override val globalLight: Color
        get() = Grey0
    override val globalDark: Color
        get() = Grey900
}
