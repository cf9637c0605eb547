package com.jalvolia.gaming.productconfig.api.contract

/**
 * Configuration for page info
 */
data class PrePackPageInfo(
    val isEnabled: Boolean?,
    val tabIndex: Int?
)
