package com.jalvolia.gaming.productconfig.api.contract

/**
 * Configuration for a prepack widget
 */
data class PrePackWidget(
    val native: List<NativePrePackWidget>
)
