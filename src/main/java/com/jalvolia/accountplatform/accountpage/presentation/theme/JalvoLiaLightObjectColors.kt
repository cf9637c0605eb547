package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the account page in light mode.
 */
class JalvoLiaLightObjectColors(
    apBrandColor: Color = green600,
) : DkObjectColors(
    activeSecondary = Grey200,
    apBackground = grey0,
    apBorderStroke = Grey200,
    apBrandColor = apBrandColor,
    apComponentsContrast = white,
    apCrownBalanceContrast = yellow900,
    apGreenContrast = green700,
    apLocationError = Red600,
    apMediumButton = Grey100,
    apMenuComponentsContrast = white,
    apMenuItemBorderContrast = Grey200,
    apSwitchCheckedThumb = white,
    apSwitchUnCheckedThumb = white,
    apSwitchUnCheckedTrack = grey300,
    border = Grey200,
    cardBackground = white,
    divider3 = Grey200,
    iconAccountPage = grey900,
)
