package com.jalvolia.gaming.productconfig.api.contract

/**
 * Configuration for prepacks
 */
data class PrePacksConfig(
    val leaguePage: PrePackPageInfo?,
    val eventPage: PrePackPageInfo?,
    val sgpPage: PrePackPageInfo?,
    val widget: PrePackWidget?
)
