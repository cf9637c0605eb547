package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the JalvoLia dark palette. A brand overrides the accent and primary button
 * colors by name; every other token is fixed for the dark palette.
 */
open class JalvoLiaDarkObjectColors(
    accentPrimary: Color = Green400,
    buttonPrimaryBackground: Color = Green400,
    buttonPrimaryBackgroundPressed: Color = green600,
    buttonPrimaryForeground: Color = Green400,
    toggleActiveBackground: Color = Green400,
) : DkObjectColors(
    active = accentPrimary,
    activeSecondary = Grey700,
    alert = Red400,
    background = Grey900,
    background2 = Grey850,
    bannerErrorBackground = Red900,
    bannerErrorForeground = Red400,
    bannerSuccessBackground = Green900,
    bannerSuccessForeground = Green400,
    bannerWarnBackground = Yellow900,
    bannerWarnForeground = Yellow400,
    border = Grey700,
    border2 = Grey600,
    button = buttonPrimaryBackground,
    buttonSecondary = Grey700,
    customButtonBorder = buttonPrimaryForeground,
    divider = Grey800,
    divider2 = Grey700,
    icon = Grey0,
    inlinePromoButton = accentPrimary,
    jackpot = purple400,
    primaryButtonPressed = buttonPrimaryBackgroundPressed,
    secondary = Grey800,
    secondaryButtonPressed = Grey600,
    toggle = toggleActiveBackground,
)
