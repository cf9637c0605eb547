/*
 * Turns the repository's currency-keyed balance map into one Balance for the requested currency,
 * and logs and passes on any fetch failure. The repository is called with no arguments, so userKey
 * plays no part in the result. Frequent player points come from the separate "XPP" entry and fall
 * back to zero.
 */
package com.jalvolia.financialplatformsdk.balance.usecase

import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.FPUserBalance
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.balance.exception.BalanceUnavailableForCurrencyException
import com.jalvolia.libraries.logging.DkLog
import java.math.BigDecimal

internal class ProvidedWalletUseCase(
    private val userBalanceRepository: FPUserBalanceRepository
) : WalletUseCase {
    private companion object {
        const val CURRENCY_CODE_FREQUENT_PLAYER_POINTS = "XPP"
    }

    override suspend operator fun invoke(userKey: String, currencyCode: String): Result<BalanceResult.Balance> {
        // fold maps both outcomes to a new Result; a fetch failure is logged and returned with the
        // same exception, so callers still see the original cause.
        return userBalanceRepository.getBalance()
            .fold(
                onSuccess = {
                    it.getBalanceForActiveCurrencyCode(currencyCode)
                },
                onFailure = {
                    DkLog.e("FPSDK - ProvidedWalletUseCase", "Failed to fetch balance from dashes", it)
                    Result.failure(it)
                }
            )
    }

    private fun Map<String, FPUserBalance?>.getBalanceForActiveCurrencyCode(
        activeCurrencyCode: String
    ): Result<BalanceResult.Balance> {
        val balanceResult: FPUserBalance? = get(activeCurrencyCode)
        if (balanceResult != null) {
            // The points come from their own map entry; if that entry is missing or null, the
            // points default to zero instead of failing the whole lookup.
            val frequentPlayerPointsBalance: FPUserBalance? = get(CURRENCY_CODE_FREQUENT_PLAYER_POINTS)
            return Result.success(
                BalanceResult.Balance(
                    currencyCode = balanceResult.currencyCode,
                    playableAmount = balanceResult.productBalance,
                    playableBonusAmount = balanceResult.promotionalAmount,
                    frequentPlayerPoints = frequentPlayerPointsBalance?.productBalance ?: BigDecimal.ZERO,
                    lockedFundsBalance = balanceResult.lockedFundsBalance,
                    source = "Dashes",
                )
            )
        }
        // A missing key and a key mapped to null both reach this line, so callers get
        // BalanceUnavailableForCurrencyException in either case.
        return Result.failure(BalanceUnavailableForCurrencyException(activeCurrencyCode))
    }
}
