package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.darkColorScheme

/**
 * The JalvoLia dark palette. The material color scheme follows the object and text colors passed
 * in, so a brand that overrides them (e.g. GNOG) gets matching material colors too.
 */
open class JalvoLiaDarkPalette(
    objectColors: DkObjectColors = JalvoLiaDarkObjectColors(),
    textColors: DkTextColors = JalvoLiaDarkTextColors(),
) : DkColors(
    material = darkColorScheme(
        primary = objectColors.button,
        onPrimary = textColors.button,
        secondary = objectColors.secondary,
        onSecondary = textColors.default,
        background = Grey900,
        onBackground = textColors.default,
        surface = Grey850,
        onSurface = textColors.default,
        error = Red400,
        onError = white,
    ),
    objects = objectColors,
    text = textColors,
    betSlip = BetSlipColors(
        objects = DarkBetSlipObjectColors(colorBoost = purple400),
        text = DarkBetSlipTextColors,
    ),
    isLight = false,
)
