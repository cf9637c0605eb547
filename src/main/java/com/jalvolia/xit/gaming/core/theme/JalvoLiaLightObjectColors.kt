package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the JalvoLia light palette; the same named overrides as the dark one.
 */
open class JalvoLiaLightObjectColors(
    accentPrimary: Color = green600,
    buttonPrimaryBackground: Color = Green400,
    buttonPrimaryBackgroundPressed: Color = green600,
    buttonPrimaryForeground: Color = Green700,
    toggleActiveBackground: Color = green600,
) : DkObjectColors(
    active = accentPrimary,
    activeSecondary = Grey200,
    alert = Red600,
    background = white,
    background2 = Grey0,
    bannerErrorBackground = Red0,
    bannerErrorForeground = Red600,
    bannerSuccessBackground = Green0,
    bannerSuccessForeground = Green700,
    bannerWarnBackground = Yellow0,
    bannerWarnForeground = Yellow900,
    border = Grey200,
    border2 = Grey300,
    button = buttonPrimaryBackground,
    buttonSecondary = Grey100,
    customButtonBorder = buttonPrimaryForeground,
    divider = Grey100,
    divider2 = Grey200,
    icon = Grey900,
    inlinePromoButton = accentPrimary,
    jackpot = Purple700,
    primaryButtonPressed = buttonPrimaryBackgroundPressed,
    secondary = Grey100,
    secondaryButtonPressed = Grey200,
    toggle = toggleActiveBackground,
)
