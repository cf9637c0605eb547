package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Object (non-text) color tokens of a palette: buttons, borders, dividers, banners and icons.
 */
@Stable
open class DkObjectColors(
    val active: Color,
    val activeSecondary: Color,
    val alert: Color,
    val background: Color,
    val background2: Color,
    val bannerErrorBackground: Color,
    val bannerErrorForeground: Color,
    val bannerSuccessBackground: Color,
    val bannerSuccessForeground: Color,
    val bannerWarnBackground: Color,
    val bannerWarnForeground: Color,
    val border: Color,
    val border2: Color,
    val button: Color,
    val buttonSecondary: Color,
    val customButtonBorder: Color,
    val divider: Color,
    val divider2: Color,
    val icon: Color,
    val inlinePromoButton: Color,
    val jackpot: Color,
    val primaryButtonPressed: Color,
    val secondary: Color,
    val secondaryButtonPressed: Color,
    val toggle: Color,
)
