package com.jalvolia.app.theme

import androidx.compose.ui.graphics.Color

/**
 * Text color slots of the JalvoLia theme.
 */
open class DkTextColors(
    // Inactive / default
    val inactiveDefault: Color,
    val activeDefault: Color,
    val tabActive: Color,
    val tabInactive: Color,

    // Core text
    val default:   Color,
    val activeSecondary: Color,
    val button:    Color,
    val buttonSecondary: Color,
    val buttonSelected: Color,
    val buttonDisabled: Color,

    // Display / score
    val display:   Color,
    val label: Color,
    val score: Color,
    val scoreSecondary: Color,

    // Brand
    val brand:     Color,

    // Live
    val live:      Color,

    // Odds
    val oddsButtonLocked: Color,
    val oddsButtonSelected: Color,
    val oddsButtonDisabled: Color,
    val odds:      Color,

    // Search
    val searchPlaceholder: Color,

    // Inline promo text
    val inlinePromo:       Color,
    val inlinePromoButton: Color,

    // Countdown text
    val countdown: Color,

    // Tags
    val tag:       Color,

    // Legal
    val legal:     Color,

    val at:        Color,
    val trending:  Color,
)
