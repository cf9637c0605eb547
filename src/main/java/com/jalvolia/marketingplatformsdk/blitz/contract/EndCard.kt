/*
 * Holds an end card's text, optional image and required action button.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class EndCard(
    val headline: String,
    val subheadline: String,
    val endCardImage: String? = null,
    val endCardActionButton: PromotionActionButton
)
