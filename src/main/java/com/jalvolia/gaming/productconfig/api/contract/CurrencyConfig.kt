package com.jalvolia.gaming.productconfig.api.contract

/**
 * A barebones configuration for currency information
 */
data class CurrencyConfig(
    val displayCurrencyTemplate: String,
    val defaultCurrencyDisplay: String,
    val defaultCurrencySymbol: String
)
