package com.jalvolia.app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Object (non-text) color slots of the JalvoLia theme.
 */
@Stable
open class DkObjectColors(
    val alert: Color,
    val background: Color,
    val background2: Color,
    val bannerError: Color,
    val border: Color,
    val button: Color,
    val buttonSecondary: Color,
    val cardBackground: Color,
    val customButtonBorder: Color,
    val divider: Color,
    val icon: Color,
    val iconGreen: Color,
    val inlinePromo: Color,
    val inlinePromoButton: Color,
    val inlinePromoIcon: Color,
    val jackpot: Color,
    val primaryButtonLoading: Color,
    val primaryButtonPressed: Color,
    val secondaryButtonPressed: Color,
)
