package com.jalvolia.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the JalvoLia dark palette. A brand overrides its brand fill (background01),
 * the accent drawn on it (onBackground01), the pressed filled button and the outlined button by
 * name; every other slot is fixed for the dark palette.
 */
open class JalvoLiaDarkObjectColors(
    background01: Color = Green400,
    onBackground01: Color = Green300,
    filledButtonBackground: Color = Green600,
    outlinedButtonOnBackground: Color = Green400,
) : DkObjectColors(
    alert = Red400,
    background = Grey900,
    background2 = Grey850,
    bannerError = Red400,
    border = Grey700,
    button = background01,
    buttonSecondary = Grey700,
    cardBackground = Grey800,
    customButtonBorder = outlinedButtonOnBackground,
    divider = Grey800,
    icon = Grey0,
    iconGreen = onBackground01,
    inlinePromo = Grey800,
    inlinePromoButton = background01,
    inlinePromoIcon = onBackground01,
    jackpot = Purple400,
    primaryButtonLoading = filledButtonBackground,
    primaryButtonPressed = filledButtonBackground,
    secondaryButtonPressed = Grey600,
)
