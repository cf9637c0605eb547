/*
 * Holds the parameters for a promotions query; only productName and zones are required, and the
 * other filters default to null or false.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

public data class AuthorizedUserPromotionsQuery(
    val productName: String,
    val zones: List<ZoneFilter>,
    val geoLocation: String? = null,
    val siteExperience: String? = null,
    val includeCrowdsourced: Boolean = false,
    val filterByProduct: Boolean = false,
    val promotionTypeName: String? = null,
)
