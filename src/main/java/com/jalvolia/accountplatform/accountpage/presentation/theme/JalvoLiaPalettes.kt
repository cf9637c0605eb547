package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * The account page dark palette; the material scheme follows its object and text colors.
 */
open class JalvoLiaDarkPalette(
    objectColors: DkObjectColors = JalvoLiaDarkObjectColors(),
    textColors: DkTextColors = JalvoLiaDarkTextColors(),
) : DkColors(
    material = darkColorScheme(
        primary = objectColors.apBrandColor,
        onPrimary = textColors.button,
        secondary = objectColors.apComponentsContrast,
        onSecondary = textColors.default,
        background = objectColors.apBackground,
        onBackground = textColors.default,
        surface = objectColors.cardBackground,
        onSurface = textColors.default,
        error = objectColors.apLocationError,
        onError = white,
    ),
    objects = objectColors,
    text = textColors,
    isLight = false,
)

/**
 * The account page light palette, built like the dark one.
 */
open class JalvoLiaLightPalette(
    objectColors: DkObjectColors = JalvoLiaLightObjectColors(),
    textColors: DkTextColors = JalvoLiaLightTextColors(),
) : DkColors(
    material = lightColorScheme(
        primary = objectColors.apBrandColor,
        onPrimary = textColors.button,
        secondary = objectColors.apComponentsContrast,
        onSecondary = textColors.default,
        background = objectColors.apBackground,
        onBackground = textColors.default,
        surface = objectColors.cardBackground,
        onSurface = textColors.default,
        error = objectColors.apLocationError,
        onError = white,
    ),
    objects = objectColors,
    text = textColors,
    isLight = true,
)
