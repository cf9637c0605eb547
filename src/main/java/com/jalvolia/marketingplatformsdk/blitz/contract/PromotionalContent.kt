/*
 * Pairs an id and contentType with optional data, defaulting to null.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionalContent(
    val id: String,
    val contentType: String,
    val data: UserPromotionDetailsV2? = null
)
