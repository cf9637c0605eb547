/*
 * Loyalty snapshot published by fetch; next tier and amount needed may be null.
 */
package com.jalvolia.xit.gaming.casino.repository.loyaltystatus

data class LoyaltyStatus(
    val currentStatusTier: String,
    val nextStatusTier: String?,
    val earnedAmount: Double,
    val amountNeeded: Double?
)
