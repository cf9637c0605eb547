/*
 * Holds a details query for one product, with optional filters that mostly default to null or
 * false.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

import com.jalvolia.marketingplatformsdk.core.MPProduct

/**
 * displayGroupIds has no default, so every caller must pass it, even as null.
 */
data class DetailsQueryV2(
    val product: MPProduct,

    val geolocation: String? = null,

    val siteExperience: String? = null,

    val includeStrapLine: Boolean = false,

    val includeCrowdSourced: Boolean = false,

    val filterByProduct: Boolean = false,

    val displayGroupIds: List<String>?,

    val eventGroupIds: List<String>? = null,

    val eventIds: List<String>? = null,

    val promotionTypeName: String? = null,

    val promotionId: Int? = null,
)
