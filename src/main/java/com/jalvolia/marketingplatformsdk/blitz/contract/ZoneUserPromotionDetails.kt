/*
 * Pairs a zone's name, type and identifier with its promotions and an optional end card.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class ZoneUserPromotionDetails(
    val zoneName: String,
    val zoneType: String,
    val zoneIdentifierId: String,
    val promotions: List<PromotionV4>,
    val endCard: EndCard? = null
)
