package com.jalvolia.gaming.productconfig.api.contract

import androidx.annotation.Keep

/**
 * Defines the configuration for a Slider game.
 */
@Keep
data class SliderGameConfig(
    val guid: String,
    val urlRules: String,
    val urlPaytable: String,
    val gameInProgressKey: String
)
