/*
 * Holds one theme's text colors as read-only Compose Color values, all set when the object is
 * built; the class is open, so a theme may subclass it.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color but secondary must be passed; if secondary is left out, it takes the value given for
 * activeSecondary.
 */
open class DkTextColors(
    val inactiveDefault: Color,
    val activeDefault: Color,
    val tabActive: Color,
    val tabInactive: Color,
    val default: Color,
    val disabled: Color,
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
    val badge: Color,
    val legal: Color,
    val at: Color,
    val trending: Color,
    val bright: Color,
    val secondary: Color = activeSecondary,
)
