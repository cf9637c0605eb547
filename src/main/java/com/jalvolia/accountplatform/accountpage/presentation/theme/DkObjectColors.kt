package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Object (non-text) color slots of the account page: backgrounds, borders, switches and icons.
 */
@Stable
open class DkObjectColors(
    val activeSecondary: Color,
    val apBackground: Color,
    val apBorderStroke: Color,
    val apBrandColor: Color,
    val apComponentsContrast: Color,
    val apCrownBalanceContrast: Color,
    val apGreenContrast: Color,
    val apLocationError: Color,
    val apMediumButton: Color,
    val apMenuComponentsContrast: Color,
    val apMenuItemBorderContrast: Color,
    val apSwitchCheckedThumb: Color,
    val apSwitchUnCheckedThumb: Color,
    val apSwitchUnCheckedTrack: Color,
    val border: Color,
    val cardBackground: Color,
    val divider3: Color,
    val iconAccountPage: Color,
)
