/*
 * Immutable bonus record in which only bonusId, payoutTypeId and payoutValue must be supplied.
 * Every other field defaults to null, false or an empty map.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionBonus(
    val bonusId: Int,
    val title: String? = null,
    val description: String? = null,
    val terms: String? = null,
    val payoutTypeId: Int,
    val payoutValue: Float,
    val numSlices: Int? = null,
    val ctaLink: String? = null,
    val ctaDeeplink: String? = null,
    val ctaText: String? = null,
    val metadata: Map<String, String> = emptyMap(),
    val externalId: String? = null,
    val isRelative: Boolean? = false,
    val payoutValuePercent: Int? = null,
)
