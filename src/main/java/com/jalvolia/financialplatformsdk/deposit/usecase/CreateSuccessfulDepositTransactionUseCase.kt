/*
 * Builds a SuccessfulDepositTransaction from a deep-link URI's query parameters, using a default
 * for each one that is missing.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase

import android.net.Uri
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction

class CreateSuccessfulDepositTransactionUseCase {
    operator fun invoke(url: Uri): SuccessfulDepositTransaction {
        val transactionId = url.getQueryParameter("transactionId") ?: ""
        // A missing or non-numeric amount becomes 0.0; for example "12.5x" gives 0.0.
        val displayedAmount = url.getQueryParameter("displayedAmount")?.toDoubleOrNull() ?: 0.0
        // The currency code falls back to USD when the parameter is absent.
        val displayedCurrencyCode = url.getQueryParameter("displayedCurrencyCode") ?: "USD"
        return SuccessfulDepositTransaction(
            transactionId = transactionId,
            transactionAmount = displayedAmount,
            currencyCode = displayedCurrencyCode)
    }
}
