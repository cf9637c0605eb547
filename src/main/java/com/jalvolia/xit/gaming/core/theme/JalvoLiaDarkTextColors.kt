package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Text colors of the JalvoLia dark palette. textPrimary is the text on primary buttons and
 * textContrastPrimary the main text on the dark background; a brand overrides them by name.
 */
open class JalvoLiaDarkTextColors(
    textPrimary: Color = Grey900,
    textContrastPrimary: Color = Grey0,
) : DkTextColors(
    inactiveDefault = Grey400,
    activeDefault = textContrastPrimary,
    tabActive = textContrastPrimary,
    tabInactive = Grey400,
    default = textContrastPrimary,
    disabled = Grey600,
    activeSecondary = Grey300,
    button = textPrimary,
    buttonSecondary = Grey0,
    buttonSelected = textPrimary,
    buttonDisabled = Grey600,
    display = textContrastPrimary,
    label = Grey300,
    score = textContrastPrimary,
    scoreSecondary = Grey400,
    brand = Green400,
    live = Red400,
    oddsButtonLocked = Grey500,
    oddsButtonSelected = Grey900,
    oddsButtonDisabled = Grey600,
    odds = Grey0,
    searchPlaceholder = Grey500,
    inlinePromo = Yellow700,
    inlinePromoButton = Grey900,
    countdown = Yellow700,
    tag = Grey900,
    badge = Grey0,
    legal = Grey400,
    at = Grey500,
    trending = Orange400,
    bright = white,
)
