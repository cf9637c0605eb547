package com.jalvolia.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the JalvoLia light palette; the same named overrides as the dark one.
 */
open class JalvoLiaLightObjectColors(
    background01: Color = Green400,
    onBackground01: Color = Green700,
    filledButtonBackground: Color = Green600,
    outlinedButtonOnBackground: Color = Green600,
) : DkObjectColors(
    alert = Red600,
    background = White,
    background2 = Grey0,
    bannerError = Red600,
    border = Grey200,
    button = background01,
    buttonSecondary = Grey100,
    cardBackground = White,
    customButtonBorder = outlinedButtonOnBackground,
    divider = Grey100,
    icon = Grey900,
    iconGreen = onBackground01,
    inlinePromo = Grey0,
    inlinePromoButton = background01,
    inlinePromoIcon = onBackground01,
    jackpot = Purple700,
    primaryButtonLoading = filledButtonBackground,
    primaryButtonPressed = filledButtonBackground,
    secondaryButtonPressed = Grey200,
)
