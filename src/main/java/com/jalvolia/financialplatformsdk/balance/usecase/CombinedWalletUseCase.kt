package com.jalvolia.financialplatformsdk.balance.usecase

import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags

/**
 * Wallet Use Case to call Bifrost and ProvidedWallet.
 * If Bifrost is enabled,
 *      the currency code, playable amount and bonus will be used from bifrost.
 * If the Bifrost call fails, it will use the provided wallet balance only
 * If both calls succeed the result will be a combination of both
 */
internal class CombinedWalletUseCase(
    private val providedWalletUseCase: ProvidedWalletUseCase,
    private val bifrostWalletUseCase: BifrostWalletUseCase,
    private val fpFeatureFlags: FPFeatureFlags
) : WalletUseCase {
    override suspend fun invoke(userKey: String, currencyCode: String): Result<BalanceResult.Balance> {
        // The provided wallet is always queried first. It is the fallback, and it is the only
        // source of frequent player points and locked funds.
        val providedWalletBalanceResult = providedWalletUseCase.invoke(userKey, currencyCode)
        if (!fpFeatureFlags.isBifrostEnabled) {
            return providedWalletBalanceResult
        }

        val bifrostBalanceResult = bifrostWalletUseCase.invoke(userKey, currencyCode)
        // If Bifrost fails, the provided result is returned unchanged, even if it is itself a
        // failure. The Bifrost error is dropped.
        val bifrostBalance = bifrostBalanceResult.getOrNull() ?: return providedWalletBalanceResult
        // If only Bifrost succeeds, its balance is returned with zero frequent player points and
        // zero locked funds.
        val walletBalance = providedWalletBalanceResult.getOrNull() ?: return Result.success(bifrostBalance)

        val fpp = walletBalance.frequentPlayerPoints
        val lockedFunds = walletBalance.lockedFundsBalance
        // For example, "Bifrost+" followed by the provided wallet's source.
        val combinedSource = "${bifrostBalance.source}+${walletBalance.source}"

        val combinedBalance = BalanceResult.Balance(
            currencyCode = bifrostBalance.currencyCode,
            playableAmount = bifrostBalance.playableAmount,
            playableBonusAmount = bifrostBalance.playableBonusAmount,
            frequentPlayerPoints = fpp,
            lockedFundsBalance = lockedFunds,
            source = combinedSource
        )
        return Result.success(combinedBalance)
    }

}
