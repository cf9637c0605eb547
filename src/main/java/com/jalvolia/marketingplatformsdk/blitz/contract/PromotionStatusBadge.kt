/*
 * Holds display settings for a promotion status badge; only text must be given.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionStatusBadge(
    val text: String,
    val border: String? = null,
    val background: String? = null,
    val animation: String? = null,
    val backgroundSize: String? = null,
    val icon: Int? = null
)
