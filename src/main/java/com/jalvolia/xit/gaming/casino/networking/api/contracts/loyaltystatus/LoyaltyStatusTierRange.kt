/*
 * Pairs a tier status name with its non-null from and to bounds.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.loyaltystatus

data class LoyaltyStatusTierRange(
    val status: String,
    val from: Double,
    val to: Double
)
