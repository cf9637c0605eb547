package com.jalvolia.app.theme

import androidx.compose.material3.darkColorScheme

/**
 * The JalvoLia dark palette. The material scheme is built from the object and text colors passed
 * in, so a brand that overrides them (e.g. GNOG) gets matching material colors.
 */
open class JalvoLiaDarkPalette(
    objectColors: DkObjectColors = JalvoLiaDarkObjectColors(),
    textColors: DkTextColors = JalvoLiaDarkTextColors(),
) : DkColors(
    material = darkColorScheme(
        primary = objectColors.button,
        onPrimary = textColors.button,
        secondary = objectColors.buttonSecondary,
        onSecondary = textColors.buttonSecondary,
        background = objectColors.background,
        onBackground = textColors.default,
        surface = objectColors.background2,
        onSurface = textColors.default,
        error = objectColors.alert,
        onError = White,
    ),
    objects = objectColors,
    text = textColors,
    isLight = false,
)
