/*
 * Holds one user's record as a plain data class: identity, balances, contest and ticket counts,
 * verification flags and a list of per-currency accounts.
 */
package com.jalvolia.dashes.model

import java.math.BigDecimal

/**
 * Fields defaulting to null or an empty list may be omitted when constructing; every other field
 * is required. Money amounts are BigDecimal, while both winnings fields are Float.
 */
public data class DashesUserResponseRaw (
    val userId: Long,
    val username: String,
    val displayName: String,
    val userKey: String,
    val accountBalance: BigDecimal? = null,
    val productBalance: BigDecimal? = null,
    val importableBalance: BigDecimal? = null,
    val frequentPlayerPoints: Int? = null,
    val showCrownAmount: Boolean,
    val pendingBonus: BigDecimal? = null,
    val emailAddress: String,
    val isFirstTimeDepositor: Boolean,
    val canDeposit: Boolean,
    val segmentId: Int,
    val localeId: Int,
    val isIdentityVerified: Boolean? = null,
    val forceVerifyDeposit: Boolean,
    val forceVerifyWithdrawal: Boolean,
    val forceVerifyContestEntry: Boolean,
    val avatarUrl: String? = null,
    val profileAvatarUrl: String? = null,
    val currentWinnings: Float? = null,
    val currentMegaWinnings: Float? = null,
    val liveContestsCount: Int? = null,
    val liveEntryCount: Int? = null,
    val displayAds: Boolean,
    val upcomingContestsCount: Int? = null,
    val upcomingEntryCount: Int? = null,
    val hasExpiringTickets: Boolean? = null,
    val activeTicketCount: Int? = null,
    val accounts: List<Account> = emptyList(),
) {
    /**
     * Each account pairs a currency code with five BigDecimal amounts, none nullable or defaulted,
     * so all must be supplied.
     */
    data class Account(
        val currencyCode: String,
        val balance: BigDecimal,
        val productBalance: BigDecimal,
        val importableBalance: BigDecimal,
        val promotionalAmount: BigDecimal,
        val lockedFundsBalance: BigDecimal,
    )
}
