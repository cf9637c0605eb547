/*
 * Carries per-zone user promotions, a last-updated time and an optional error status.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

import java.util.Date

data class UserPromotionsResponse(
    val lastUpdatedTime: Date,
    val zones: List<ZoneUserPromotionDetails>,
    val errorStatus: ErrorStatus? = null
)
