/*
 * Pairs a button's label text with the URL of its native detailed view.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionDetailsButton(
    val text: String,
    val nativeDetailedViewUrl: String
)
