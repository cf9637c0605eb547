package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.lightColorScheme

/**
 * The JalvoLia light palette, built like the dark one from its object and text colors.
 */
open class JalvoLiaLightPalette(
    objectColors: DkObjectColors = JalvoLiaLightObjectColors(),
    textColors: DkTextColors = JalvoLiaLightTextColors(),
) : DkColors(
    material = lightColorScheme(
        primary = objectColors.button,
        onPrimary = textColors.button,
        secondary = objectColors.secondary,
        onSecondary = textColors.default,
        background = white,
        onBackground = textColors.default,
        surface = Grey0,
        onSurface = textColors.default,
        error = Red600,
        onError = white,
    ),
    objects = objectColors,
    text = textColors,
    betSlip = BetSlipColors(
        objects = LightBetSlipObjectColors(iconGreen = green600),
        text = LightBetSlipTextColors,
    ),
    isLight = true,
)
