/*
 * Adapts the Dashes user repository to the financial platform's balance repository interface. Each
 * Dashes account becomes an FPUserBalance keyed by currency code, both in the continuously shared
 * wallet state and in the one-shot getBalance call. The two paths repeat the same field mapping,
 * so a change to one must be copied to the other. The active currency comes from
 * CurrencyRepository rather than from Dashes, and refreshBalance just forwards to the Dashes
 * refreshUser call.
 */
package com.jalvolia.mobilebase.common.financialplatform

import com.jalvolia.dashes.DashesSdk
import com.jalvolia.dashes.repository.DashesUserStatus
import com.jalvolia.financialplatformsdk.balance.FPUserBalance
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.balance.FPUserWalletState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserBalanceRepository : FPUserBalanceRepository {
    /**
     * Logged-out and awaiting-request statuses both map to AwaitingRequest, and a failed request
     * maps to Unavailable with its reason and timestamp. associate keeps only the last account for
     * a repeated currency code, so two USD accounts yield one USD entry. Sharing starts eagerly on
     * an IO scope created here, so collection begins when the repository is constructed. Until the
     * first status is mapped, readers see Unavailable with a null reason and the construction
     * time.
     */
    override val userWalletState =
        DashesSdk
            .dashesUserRepository
            .dashesUserStatus
            .map { dashesUserStatus ->
                when (dashesUserStatus) {
                    is DashesUserStatus.UserAvailable -> FPUserWalletState.Available(
                        balances = dashesUserStatus.dashesUser.accounts.associate { userBalance ->
                            userBalance.currencyCode to
                                FPUserBalance(
                                    currencyCode = userBalance.currencyCode,
                                    balance = userBalance.balance,
                                    productBalance = userBalance.productBalance,
                                    importableBalance = userBalance.importableBalance,
                                    promotionalAmount = userBalance.promotionalAmount,
                                    lockedFundsBalance = userBalance.lockedFundsBalance
                                )
                        },
                        timestamp = dashesUserStatus.timestamp
                    )
                    is DashesUserStatus.AwaitingRequest -> FPUserWalletState.AwaitingRequest
                    is DashesUserStatus.LoggedOut -> FPUserWalletState.AwaitingRequest
                    is DashesUserStatus.RequestFailed -> FPUserWalletState.Unavailable(
                        reason = dashesUserStatus.reason,
                        timestamp = dashesUserStatus.timestamp
                    )
                }
            }
            .stateIn(
                scope = CoroutineScope(Dispatchers.IO),
                started = SharingStarted.Eagerly,
                initialValue =
                FPUserWalletState.Unavailable(
                    timestamp = System.currentTimeMillis(),
                    reason = null
                )
            )

    /**
     * Read from CurrencyRepository when this repository is constructed, not taken from the Dashes
     * user.
     */
    override val activeCurrencyCode = CurrencyRepository.activeCurrencyCode

    /**
     * Fetches the user once and builds the same currency-code map as the wallet state. A failed
     * getDashesUser result passes through unchanged, because map transforms only a success.
     */
    override suspend fun getBalance(): Result<Map<String, FPUserBalance>> {
        return DashesSdk.dashesUserRepository
            .getDashesUser().map { dashesUserDetails ->
                dashesUserDetails.accounts.associate { userBalance ->
                    userBalance.currencyCode to
                        FPUserBalance(
                            currencyCode = userBalance.currencyCode,
                            balance = userBalance.balance,
                            productBalance = userBalance.productBalance,
                            importableBalance = userBalance.importableBalance,
                            promotionalAmount = userBalance.promotionalAmount,
                            lockedFundsBalance = userBalance.lockedFundsBalance
                        )
                }
            }
    }

    /**
     * Returns Unit, so the caller gets no result of the reload from this call.
     */
    override fun refreshBalance() {
        DashesSdk.dashesUserRepository.refreshUser()
    }
}
