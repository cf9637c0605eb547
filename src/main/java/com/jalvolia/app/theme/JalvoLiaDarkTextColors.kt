/*
 * Supplies the dark theme's text colors. Each role is a constructor parameter whose default is a
 * palette constant, and all of them are handed to DkTextColors, so a caller can override any
 * single role by name while the rest keep their dark defaults. Several roles share one value, such
 * as Grey0 for primary, button, input and navigation text.
 */
package com.jalvolia.app.theme

import androidx.compose.ui.graphics.Color

/**
 * The superclass arguments are positional and follow DkTextColors' parameter order, not this
 * constructor's: subtitleText goes first and timestampText comes before alertText. Because every
 * argument is a Color, a misordered one still compiles, so keep both lists aligned against the
 * superclass.
 */
class JalvoLiaDarkTextColors(
    primaryText: Color = Grey0,
    titleText: Color = White,
    headerText: Color = White,
    secondaryText: Color = Grey300,
    inverseText: Color = Grey900,
    buttonText: Color = Grey0,
    selectedButtonText: Color = Grey900,
    disabledButtonText: Color = Grey600,
    subtitleText: Color = Grey300,
    captionText: Color = Grey300,
    inputText: Color = Grey0,
    hintText: Color = grey400,
    highlightText: Color = yellow700,
    tertiaryText: Color = grey400,
    positiveText: Color = Green400,
    negativeText: Color = Orange400,
    successText: Color = Green400,
    selectedTabText: Color = Grey900,
    disabledText: Color = Grey600,
    placeholderText: Color = Grey500,
    unselectedTabText: Color = grey400,
    navigationText: Color = Grey0,
    badgeText: Color = Grey800,
    promotionText: Color = yellow700,
    chipSelectedText: Color = Grey900,
    chipText: Color = Grey300,
    alertText: Color = Orange400,
    timestampText: Color = Grey500
) : DkTextColors(
    subtitleText,
    titleText,
    headerText,
    secondaryText,
    primaryText,
    captionText,
    inverseText,
    buttonText,
    selectedButtonText,
    disabledButtonText,
    inputText,
    hintText,
    highlightText,
    tertiaryText,
    positiveText,
    negativeText,
    placeholderText,
    selectedTabText,
    disabledText,
    successText,
    unselectedTabText,
    navigationText,
    badgeText,
    promotionText,
    chipSelectedText,
    chipText,
    timestampText,
    alertText
)
