/*
 * Holds the theme's named text colors as plain constructor properties, covering roles from tabs
 * and buttons to odds, promos, countdowns and the ap-prefixed entries.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * None of the parameters has a default value, so every color must be passed when an instance is
 * built, and adding a parameter breaks every existing constructor call.
 */
open class DkTextColors(
    val inactiveDefault: Color,
    val activeDefault: Color,
    val tabActive: Color,
    val tabInactive: Color,
    val default: Color,
    val activeSecondary: Color,
    val button: Color,
    val buttonSecondary: Color,
    val buttonSelected: Color,
    val buttonDisabled: Color,
    val display: Color,
    val label: Color,
    val score: Color,
    val scoreSecondary: Color,
    val brand: Color,
    val live: Color,
    val oddsButtonLocked: Color,
    val oddsButtonSelected: Color,
    val oddsButtonDisabled: Color,
    val odds: Color,
    val searchPlaceholder: Color,
    val inlinePromo: Color,
    val inlinePromoButton: Color,
    val countdown: Color,
    val tag: Color,
    val legal: Color,
    val apLastSession: Color,
    val apBalanceTitleText: Color,
    val apRetryText: Color,
    val apGamblingText: Color,
    val apFavoriteText: Color,
    val apMediumButtonText: Color,
    val apOddsTypeText: Color,
    val at: Color,
    val trending: Color
)
