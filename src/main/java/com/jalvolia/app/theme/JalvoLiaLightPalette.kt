package com.jalvolia.app.theme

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
    isLight = true,
)
