/*
 * Fetches one user's balance for a product vertical and currency from the Bifrost API. The API is
 * obtained from the provider function on each call, and every request runs on the IO dispatcher
 * under a time limit.
 */
package com.jalvolia.financialplatformsdk.balance.repository

import com.jalvolia.financialplatformsdk.bifrost.api.BifrostApi
import com.jalvolia.financialplatformsdk.bifrost.model.UserVerticalBalanceResponse
import com.jalvolia.financialplatformsdk.domain.models.DKProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class BifrostBalanceRepository(
    private val bifrostApi: () -> BifrostApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getBalance(userKey: String, product: DKProduct, currencyCode: String, requestTimeoutMs: Long = REQUEST_TIMEOUT_MS): UserVerticalBalanceResponse =
        withTimeout(requestTimeoutMs) {
            // The timeout wraps the dispatcher switch. If the whole call, including waiting for an
            // IO thread, takes longer than requestTimeoutMs, it is cancelled with
            // TimeoutCancellationException.
            withContext(ioDispatcher) {
                bifrostApi.invoke().getUserBalance(
                    userKey = userKey,
                    vertical = product.value,
                    currencyCode = currencyCode
                )
            }
        }

    private companion object {
        /**
         * The default limit is 10000 ms, or 10 seconds, used when callers pass no timeout.
         */
        const val REQUEST_TIMEOUT_MS: Long = 10000
    }
}
