/*
 * Holds same-game parlay settings: enable flags, a widget, and paired live and pre-live timeout
 * values; only the expanded-market count may be null.
 */
package com.jalvolia.gaming.productconfig.api.contract

data class SameGameParlayConfig(
    val isEnabled: Boolean,
    val betslipTipEnabled: Boolean,
    val widget: Widget,
    val throttleTimeout: Int,
    val throttleTimeoutPreLive: Int,
    val onCombinabilityRecalculationTimeout: Int,
    val onCombinabilityRecalculationTimeoutPreLive: Int,
    val numberOfMarketsExpandedByDefault: Int?
)
