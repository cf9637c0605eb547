package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Text colors of the JalvoLia light palette; the same named overrides as the dark one.
 */
open class JalvoLiaLightTextColors(
    textPrimary: Color = Grey900,
    textContrastPrimary: Color = Grey900,
) : DkTextColors(
    inactiveDefault = Grey500,
    activeDefault = textContrastPrimary,
    tabActive = textContrastPrimary,
    tabInactive = Grey500,
    default = textContrastPrimary,
    disabled = Grey400,
    activeSecondary = Grey600,
    button = textPrimary,
    buttonSecondary = white,
    buttonSelected = textPrimary,
    buttonDisabled = Grey400,
    display = textContrastPrimary,
    label = Grey600,
    score = textContrastPrimary,
    scoreSecondary = Grey500,
    brand = Green700,
    live = Red600,
    oddsButtonLocked = Grey400,
    oddsButtonSelected = white,
    oddsButtonDisabled = Grey300,
    odds = Grey900,
    searchPlaceholder = Grey500,
    inlinePromo = Yellow900,
    inlinePromoButton = white,
    countdown = Orange600,
    tag = white,
    badge = Grey900,
    legal = Grey500,
    at = Grey500,
    trending = Orange600,
    bright = Grey900,
)
