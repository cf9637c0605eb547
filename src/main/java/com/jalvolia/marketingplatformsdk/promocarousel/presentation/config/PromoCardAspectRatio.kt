/*
 * Lists the two aspect ratios a promo card supports: 16:9 and 32:9.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

enum class PromoCardAspectRatio {
    ASPECT_RATIO_16_9,
    ASPECT_RATIO_32_9
}
