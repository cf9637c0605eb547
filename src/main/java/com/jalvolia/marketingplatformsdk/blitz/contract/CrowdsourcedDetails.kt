package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * Holds the left and right background colors, kept as strings, for a crowdsourced promotion.
 */
data class CrowdsourcedDetails(
    val leftSideBackgroundColor: String,
    val rightSideBackgroundColor: String
)
