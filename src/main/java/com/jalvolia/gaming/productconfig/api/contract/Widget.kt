package com.jalvolia.gaming.productconfig.api.contract

import androidx.annotation.Keep

/**
 * Contains widget configurations (e.g., native).
 */
@Keep
data class Widget(
    val native: List<NativeWidgetConfig>
)
