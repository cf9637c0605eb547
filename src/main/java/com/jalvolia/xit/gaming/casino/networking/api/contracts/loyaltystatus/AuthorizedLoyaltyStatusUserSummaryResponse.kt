/*
 * Holds a user's loyalty status summary with no logic of its own. Every property is nullable, so
 * readers must handle any value, including tierRanges, being absent.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.loyaltystatus

import java.util.Date

data class AuthorizedLoyaltyStatusUserSummaryResponse(
    val currentStatusTier: String?,
    val currentStatusActiveThrough: Date?,
    val earnedAmountInCurrentPeriod: Double?,
    val amountNeededToEarnNextTier: Double?,
    val nextStatusTier: String?,
    val currentEarningPeriodName: String?,
    val nextEarningPeriodName: String?,
    val nextEarningPeriodStartDate: Date?,
    val nextEarningPeriodEndDate: Date?,
    val tierRanges: List<LoyaltyStatusTierRange>?,
    val mode: String?,
)
