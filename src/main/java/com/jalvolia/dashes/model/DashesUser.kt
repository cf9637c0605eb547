/*
 * Holds a user's account state and builds it from a raw response. DashesUser.transform copies the
 * raw fields one by one and replaces missing numbers with zero and a missing hasExpiringTickets
 * with false. It also maps each raw account entry to the nested Account type, so the result is the
 * raw data with its gaps filled.
 */
package com.jalvolia.dashes.model

import java.math.BigDecimal

/**
 * Only isIdentityVerified, avatarUrl and profileAvatarUrl may be null here. Every other value is
 * non-null once transform has run, so callers need no null checks for balances or counts.
 */
data class DashesUser(
    val userId: Long,
    val username: String,
    val displayName: String,
    val userKey: String,
    val accountBalance: BigDecimal,
    val productBalance: BigDecimal,
    val importableBalance: BigDecimal,
    val frequentPlayerPoints: Int,
    val showCrownAmount: Boolean,
    val pendingBonus: BigDecimal,
    val emailAddress: String,
    val isFirstTimeDepositor: Boolean,
    val canDeposit: Boolean,
    val segmentId: Int,
    val localeId: Int,
    val isIdentityVerified: Boolean?,
    val forceVerifyDeposit: Boolean,
    val forceVerifyWithdrawal: Boolean,
    val forceVerifyContestEntry: Boolean,
    val avatarUrl: String? = null,
    val profileAvatarUrl: String? = null,
    val currentWinnings: Float,
    val currentMegaWinnings: Float,
    val liveContestsCount: Int,
    val liveEntryCount: Int,
    val displayAds: Boolean,
    val upcomingContestsCount: Int,
    val upcomingEntryCount: Int,
    val hasExpiringTickets: Boolean,
    val activeTicketCount: Int,
    val accounts: List<Account> = emptyList()
) {

    /**
     * One currency's balances, copied field for field from a raw account entry with no defaults
     * applied.
     */
    data class Account(
        val currencyCode: String,
        val balance: BigDecimal,
        val productBalance: BigDecimal,
        val importableBalance: BigDecimal,
        val promotionalAmount: BigDecimal,
        val lockedFundsBalance: BigDecimal
    )

    /**
     * transform is the only factory shown. Building the model directly skips the zero-filling, so
     * callers must supply every value themselves.
     */
    companion object {
        /**
         * Null balances become BigDecimal(0), which has scale 0. For example, a missing
         * pendingBonus compares unequal with equals() to BigDecimal("0.00") but equal with
         * compareTo. isIdentityVerified is passed through unchanged, so a null stays null. An
         * empty raw account list gives an empty accounts list.
         */
        fun transform(rawResponse: DashesUserResponseRaw): DashesUser =
            DashesUser(
                userId = rawResponse.userId,
                username = rawResponse.username,
                displayName = rawResponse.displayName,
                userKey = rawResponse.userKey,
                accountBalance = rawResponse.accountBalance ?: BigDecimal(0),
                productBalance = rawResponse.productBalance ?: BigDecimal(0),
                importableBalance = rawResponse.importableBalance ?: BigDecimal(0),
                frequentPlayerPoints = rawResponse.frequentPlayerPoints ?: 0,
                showCrownAmount = rawResponse.showCrownAmount,
                pendingBonus = rawResponse.pendingBonus ?: BigDecimal(0),
                emailAddress = rawResponse.emailAddress,
                isFirstTimeDepositor = rawResponse.isFirstTimeDepositor,
                canDeposit = rawResponse.canDeposit,
                segmentId = rawResponse.segmentId,
                localeId = rawResponse.localeId,
                isIdentityVerified = rawResponse.isIdentityVerified,
                forceVerifyDeposit = rawResponse.forceVerifyDeposit,
                forceVerifyWithdrawal = rawResponse.forceVerifyWithdrawal,
                forceVerifyContestEntry = rawResponse.forceVerifyContestEntry,
                avatarUrl = rawResponse.avatarUrl,
                profileAvatarUrl = rawResponse.profileAvatarUrl,
                currentWinnings = rawResponse.currentWinnings ?: 0f,
                currentMegaWinnings = rawResponse.currentMegaWinnings ?: 0f,
                liveContestsCount = rawResponse.liveContestsCount ?: 0,
                liveEntryCount = rawResponse.liveEntryCount ?: 0,
                displayAds = rawResponse.displayAds,
                upcomingContestsCount = rawResponse.upcomingContestsCount ?: 0,
                upcomingEntryCount = rawResponse.upcomingEntryCount ?: 0,
                hasExpiringTickets = rawResponse.hasExpiringTickets ?: false,
                activeTicketCount = rawResponse.activeTicketCount ?: 0,
                accounts = rawResponse.accounts.map {
                    // Each raw entry becomes exactly one Account, in the same order as the raw
                    // list.
                    Account(
                        currencyCode = it.currencyCode,
                        balance = it.balance,
                        productBalance = it.productBalance,
                        importableBalance = it.importableBalance,
                        promotionalAmount = it.promotionalAmount,
                        lockedFundsBalance = it.lockedFundsBalance,
                    )
                }
            )
    }
}
