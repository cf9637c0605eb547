/*
 * Turns the Bifrost repository's response into a BalanceResult.Balance tagged with source
 * "Bifrost". The product comes from the current SDK config at call time, and any failure is logged
 * and returned as a failed Result.
 */
package com.jalvolia.financialplatformsdk.balance.usecase

import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.repository.BifrostBalanceRepository
import com.jalvolia.financialplatformsdk.domain.models.DKProduct
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.libraries.logging.DkLog
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

/**
 * Use Case to get the [BalanceResult.Balance] using the [DKProduct] from the [BifrostBalanceRepository].
 */
internal class BifrostWalletUseCase(
    private val bifrostBalanceRepository: BifrostBalanceRepository,
    private val fpsdkConfigFlow: StateFlow<FPSDKConfig>
) : WalletUseCase {

    /**
     * runCatching catches every Throwable, so a timeout or cancellation from the repository is
     * also returned as Result.failure rather than thrown.
     */
    override suspend operator fun invoke(userKey: String, currencyCode: String): Result<BalanceResult.Balance> = runCatching {
        // The config is read on each call, so a product change in the flow applies to the next
        // fetch.
        val product: DKProduct = fpsdkConfigFlow.value.product
        bifrostBalanceRepository.getBalance(userKey = userKey, product = product, currencyCode = currencyCode)
    }.fold(
        onSuccess = { userVerticalBalanceResponse ->
            Result.success(
                BalanceResult.Balance(
                    currencyCode = currencyCode,
                    playableAmount = userVerticalBalanceResponse.playableAmount,
                    playableBonusAmount = userVerticalBalanceResponse.playableBonusAmount,
                    frequentPlayerPoints = BigDecimal.ZERO,
                    lockedFundsBalance = BigDecimal.ZERO,
                    source = "Bifrost"
                )
            )
        },
        onFailure = { exception ->
            DkLog.e("FPSDK - BifrostWalletUseCase", "Failed to fetch balance from bifrost", exception)
            Result.failure(exception)
        }
    )

}
