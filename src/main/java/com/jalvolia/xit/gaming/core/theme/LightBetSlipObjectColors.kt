/*
 * Supplies the BetSlipObjectColors colors, each through a getter that returns a shared palette
 * constant, except toggleBackgroundOn, which returns the caller-supplied iconGreen. The getters
 * have no backing fields, so every access reads the constant again.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Only iconGreen takes part in equals, hashCode, toString and copy, because the overridden
 * properties are plain getters. Two instances with the same iconGreen are therefore equal.
 */
data class LightBetSlipObjectColors(
    val iconGreen: Color
) : BetSlipObjectColors {
    override val actionRequired: Color
        get() = Yellow200
    override val inactive: Color
        get() = Grey200
    override val noSweatToken: Color
        get() = white
    override val toggleDial: Color
        get() = white
    override val caution: Color
        get() = Yellow400
    override val inputEmpty: Color
        get() = Grey300
    override val toggleStoke: Color
        get() = Grey200
    override val dropdown: Color
        get() = Grey900
    override val bonusBackgroundColor: Color
        get() = Green0
    override val sgpButtonIcons: Color
        get() = white
    override val skeleton: Color
        get() = Grey200
    override val inputActive: Color
        get() = Grey800
    override val primaryButton: Color
        get() = Grey100
    override val secondaryButton: Color
        get() = Grey900
    override val toggleBackgroundOff: Color
        get() = Grey200
    /**
     * This is the only property that depends on the constructor, so changing iconGreen changes
     * this color alone.
     */
    override val toggleBackgroundOn: Color
        get() = iconGreen
    override val inputBonus: Color
        get() = Green700
    override val addButton: Color
        get() = Grey100
    override val headerIcons: Color
        get() = Grey600
    override val settingsRowsBackground: Color
        get() = Grey0
}
