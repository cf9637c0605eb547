/*
 * Declares two constants, SINGLE_LEVEL and MULTI_LEVEL, with no fields or behavior.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget

enum class FeaturedJackpotWidgetType {
    SINGLE_LEVEL,
    MULTI_LEVEL
}
