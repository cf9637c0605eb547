package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Object colors of the account page in dark mode. The brand color is the only one a caller
 * usually overrides.
 */
class JalvoLiaDarkObjectColors(
    apBrandColor: Color = green400,
) : DkObjectColors(
    activeSecondary = Grey700,
    apBackground = grey900,
    apBorderStroke = Grey700,
    apBrandColor = apBrandColor,
    apComponentsContrast = grey800,
    apCrownBalanceContrast = yellow700,
    apGreenContrast = green400,
    apLocationError = Red400,
    apMediumButton = Grey700,
    apMenuComponentsContrast = grey800,
    apMenuItemBorderContrast = Grey700,
    apSwitchCheckedThumb = white,
    apSwitchUnCheckedThumb = grey400,
    apSwitchUnCheckedTrack = grey600,
    border = Grey700,
    cardBackground = grey800,
    divider3 = Grey700,
    iconAccountPage = grey0,
)
