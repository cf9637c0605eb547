/*
 * Lists the outcomes a deposit can end in as a closed set, so a `when` over DepositResult must
 * handle every case, and only some variants carry data.
 */
package com.jalvolia.financialplatformsdk.results

import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction

sealed class DepositResult {
    object DepositConnectionError : DepositResult()

    object DepositAlreadyInProgress : DepositResult()

    object DepositActivityNotResumedError : DepositResult()

    data class EmbeddedDepositRedirected(
        val redirectMessage: String,
    ) : DepositResult()

    object SecureDepositCanceled : DepositResult()

    object QuickDepositCanceled : DepositResult()

    object QuickDepositSuccessful : DepositResult()

    /**
     * Both fields default to null, so a failure can be reported without an HTTP code or a message.
     */
    data class SecureDepositFailed(
        val webViewHttpErrorCode: Int? = null,
        val message: String? = null,
    ) : DepositResult()

    data class SecureDepositSuccessful(
        val successfulDepositTransaction: SuccessfulDepositTransaction,
    ) : DepositResult()
}
