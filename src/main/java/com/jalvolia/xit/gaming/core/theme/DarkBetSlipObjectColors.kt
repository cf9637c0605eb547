/*
 * Holds the dark theme's bet-slip object colours. Each getter returns a fixed palette constant,
 * except noSweatToken, which returns the colorBoost given at construction. No getter has a backing
 * field, so values are looked up on each read.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Only colorBoost is a constructor property, so the generated equals, hashCode and copy look at it
 * alone. Two instances with the same colorBoost compare equal.
 */
data class DarkBetSlipObjectColors(val colorBoost: Color) : BetSlipObjectColors {
    override val settingsRowsBackground: Color
        get() = Grey0
    override val bonusBackgroundColor: Color
        get() = Green900
    override val headerIcons: Color
        get() = Grey400
    override val toggleStoke: Color
        get() = Grey100
    override val toggleDial: Color
        get() = Grey0
    override val toggleBackgroundOn: Color
        get() = Green400
    override val toggleBackgroundOff: Color
        get() = Grey600
    override val skeleton: Color
        get() = Grey200
    override val sgpButtonIcons: Color
        get() = Grey900
    override val inputEmpty: Color
        get() = Grey600
    override val inputActive: Color
        get() = Grey0
    override val inputBonus: Color
        get() = Green400
    override val primaryButton: Color
        get() = Grey100
    override val secondaryButton: Color
        get() = Grey100
    override val addButton: Color
        get() = Grey700
    override val inactive: Color
        get() = Grey500
    override val actionRequired: Color
        get() = Yellow200
    override val caution: Color
        get() = Yellow400
    override val dropdown: Color
        get() = Grey0
    /**
     * This is the only value that differs per instance: it follows whatever colorBoost the caller
     * passes in.
     */
    override val noSweatToken: Color
        get() = colorBoost
}
