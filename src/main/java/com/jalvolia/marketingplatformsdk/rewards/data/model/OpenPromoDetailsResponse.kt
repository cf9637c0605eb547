/*
 * Holds a detail-view URL, a promotion stored as a string and its last update time, named
 * OPEN_PROMO_DETAILS by its companion.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.model

internal data class OpenPromoDetailsResponse(
    val nativeDetailedViewUrl: String,
    val stringifiedPromotion: String,
    val promotionLastUpdateTime: String
) {
    companion object {
        const val name = "OPEN_PROMO_DETAILS"
    }
}
