package com.jalvolia.gaming.productconfig.api.contract

/**
 * Configuration for a prepack widget configuration
 */
data class NativePrePackWidget(
    val webScript: String?,
    val webStyleSheet: String?,
    val minimumVersion: String?
)
