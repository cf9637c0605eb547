/*
 * Builds a dark text palette by renaming design-role colors into the slots of DkTextColors. Each
 * constructor argument has a default drawn from the shared color constants and is forwarded by
 * name to exactly one superclass parameter. The arguments are plain parameters rather than
 * properties, so callers read the chosen colors only through the DkTextColors members they land
 * in.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * The pairing goes by position in the list, not by matching names: destructive fills
 * apGamblingText, and the stroke group fills trending through score. Overriding one argument
 * changes only its own slot. For example, passing link = c sets display to c, while default keeps
 * grey0 from primaryText, even though link and primaryText share that default.
 */
class JalvoLiaDarkTextColors(
    primaryText: Color = grey0,
    primaryTextInverse: Color = white,
    resultsButtonText: Color = white,
    strongAccent: Color = grey300,
    onAccent: Color = grey900,
    onPrimary: Color = grey0,
    buttonPrimary: Color = grey900,
    tertiaryText: Color = grey600,
    disabledButtonText: Color = grey300,
    secondaryText: Color = grey300,
    link: Color = grey0,
    disabledText: Color = grey400,
    weakAccent: Color = yellow700,
    secondary: Color = grey400,
    destructive: Color = green400,
    neutralVariant: Color = orange400,
    successVariant: Color = green400,
    buttonSecondary: Color = grey900,
    onSecondary: Color = grey600,
    success: Color = grey500,
    secondaryBg: Color = grey400,
    pillBgSecondary: Color = grey0,
    pillBgPrimary: Color = grey800,
    pillBgSuccess: Color = yellow700,
    pillBgDestructive: Color = grey900,
    successBgSecondary: Color = grey300,
    // Stroke and border
    primaryStroke: Color = orange400,
    secondaryStroke: Color = grey400,
    secondaryStrongStroke: Color = grey400,
    tertiaryStroke: Color = grey400,
    buttonStroke: Color = yellow700,
    border: Color = grey400,
    logoText: Color = grey900,
    positiveAccent: Color = grey400,
    destructiveVariant: Color = grey500
) : DkTextColors(
    default = primaryText,
    activeDefault = primaryTextInverse,
    tabActive = resultsButtonText,
    tabInactive = strongAccent,
    button = onAccent,
    activeSecondary = onPrimary,
    buttonSelected = buttonPrimary,
    buttonDisabled = tertiaryText,
    inactiveDefault = disabledButtonText,
    label = secondaryText,
    display = link,
    scoreSecondary = disabledText,
    brand = weakAccent,
    legal = secondary,
    apGamblingText = destructive,
    live = neutralVariant,
    apFavoriteText = successVariant,
    buttonSecondary = buttonSecondary,
    oddsButtonDisabled = onSecondary,
    apLastSession = success,
    searchPlaceholder = secondaryBg,
    odds = pillBgSecondary,
    tag = pillBgPrimary,
    countdown = pillBgSuccess,
    oddsButtonSelected = pillBgDestructive,
    apBalanceTitleText = successBgSecondary,
    // Stroke and border
    trending = primaryStroke,
    oddsButtonLocked = secondaryStroke,
    apOddsTypeText = secondaryStrongStroke,
    at = tertiaryStroke,
    inlinePromo = buttonStroke,
    apRetryText = border,
    inlinePromoButton = logoText,
    apMediumButtonText = positiveAccent,
    score = destructiveVariant
)
