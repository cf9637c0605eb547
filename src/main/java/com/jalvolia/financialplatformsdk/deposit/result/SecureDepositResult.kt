/*
 * Defines the parcelable outcomes a secure deposit can end with: a successful transaction, a
 * failure, or a cancellation tagged with its origin.
 */
package com.jalvolia.financialplatformsdk.deposit.result

import android.os.Parcelable

import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction

import kotlinx.parcelize.Parcelize

sealed interface SecureDepositResult : Parcelable {
    @Parcelize
    data class SecureDepositSuccessful(val successfulDepositTransaction: SuccessfulDepositTransaction) : Parcelable, SecureDepositResult

    @Parcelize
    data class SecureDepositFailed(val webViewHttpErrorCode: Int?=null, val message: String?=null) : Parcelable, SecureDepositResult

    @Parcelize
    data class SecureDepositCanceled(val origin: String) : Parcelable, SecureDepositResult
}
