/*
 * Lists the non-text color slots that a bet slip palette must fill, and BetSlipColors pairs them
 * with the text set. Each implementation supplies one Color per slot, so adding a slot here means
 * every implementation must add it too.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Object color tokens of the bet slip.
 */
@Stable
interface BetSlipObjectColors {
    val primaryButton: Color
    val secondaryButton: Color
    val inactive: Color
    val addButton: Color
    val settingsRowsBackground: Color
    val skeleton: Color
    /**
     * Toggle colors come from four slots: a background for each state, plus stroke and dial
     * colors.
     */
    val toggleBackgroundOn: Color
    val toggleBackgroundOff: Color
    val toggleStoke: Color
    val toggleDial: Color
    val headerIcons: Color
    val caution: Color
    val actionRequired: Color
    val inputActive: Color
    val inputEmpty: Color
    val inputBonus: Color
    val bonusBackgroundColor: Color
    val noSweatToken: Color
    val sgpButtonIcons: Color
    val dropdown: Color
}
