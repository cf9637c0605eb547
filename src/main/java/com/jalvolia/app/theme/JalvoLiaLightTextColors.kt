/*
 * Light-theme text palette: each constructor parameter is a design-token role with its own default
 * color, and the superclass call forwards every role to one DkTextColors slot. Callers override
 * any role by name while the rest keep their defaults.
 */
package com.jalvolia.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every parameter has a default, so JalvoLiaLightTextColors() yields the whole palette, and
 * JalvoLiaLightTextColors(semanticPositive = c) changes only the brand slot. Several roles share a
 * default color, such as descriptionSecondary and descriptionTertiary, but they feed separate
 * slots (activeSecondary and label), so overriding one leaves the other unchanged.
 */
@Suppress("LongParameterList")
class JalvoLiaLightTextColors(
    descriptionPrimary: Color = Grey900,
    descriptionSecondary: Color = Grey800,
    descriptionTertiary: Color = Grey800,
    descriptionDisabled: Color = Grey500,
    descriptionInverted: Color = White,
    emphasisHigh: Color = Grey900,
    emphasisInverted: Color = White,
    interactivePrimary: Color = Grey600,
    interactiveSecondary: Color = Grey500,
    interactiveSecondaryPressed: Color = Grey600,
    interactiveTertiary: Color = black,
    interactiveTertiaryPressed: Color = Grey600,
    semanticNegative: Color = Orange600,
    semanticNegativeDisabled: Color = Grey500,
    semanticNegativeHover: Color = Green700,
    semanticNegativePressed: Color = Orange400,
    semanticPositive: Color = Green600,
    surfacePrimaryDefault: Color = White,
    surfaceDisabledInverted: Color = Grey300,
    surfaceSecondaryHover: Color = grey400,
    surfaceSecondaryDisabled: Color = Grey500,
    ruleLight: Color = Grey800,
    ruleNormal: Color = Grey800,
    semanticNegativeFocusRing: Color = Orange600,
    interactiveTertiaryFocusRing: Color = black,
    interactiveSecondaryPressedFocusRing: Color = Grey600,
    semanticPositiveWarning: Color = Orange700,
    descriptionDisabledInverted: Color = Grey500,
) : DkTextColors(
    activeSecondary = descriptionSecondary,
    label = descriptionTertiary,
    inactiveDefault = descriptionDisabled,
    default = descriptionPrimary,
    buttonSelected = interactiveSecondaryPressed,
    button = descriptionInverted,
    display = emphasisHigh,
    tag = emphasisInverted,
    tabActive = interactivePrimary,
    tabInactive = interactiveSecondary,
    buttonSecondary = interactiveTertiary,
    activeDefault = interactiveTertiaryPressed,
    live = semanticNegative,
    oddsButtonDisabled = semanticNegativeDisabled,
    brand = semanticPositive,
    countdown = semanticNegativePressed,
    inlinePromoButton = semanticNegativeHover,
    trending = semanticPositiveWarning,
    oddsButtonSelected = surfacePrimaryDefault,
    searchPlaceholder = surfaceDisabledInverted,
    scoreSecondary = surfaceSecondaryHover,
    buttonDisabled = surfaceSecondaryDisabled,
    odds = ruleLight,
    score = ruleNormal,
    oddsButtonLocked = interactiveSecondaryPressedFocusRing,
    inlinePromo = interactiveTertiaryFocusRing,
    at = semanticNegativeFocusRing,
    legal = descriptionDisabledInverted,
)
