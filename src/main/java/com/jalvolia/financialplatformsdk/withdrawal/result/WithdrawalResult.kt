/*
 * Outcome of a withdrawal: completed, or failed with a reason. Parcelize generates the parceling
 * code.
 */
package com.jalvolia.financialplatformsdk.withdrawal.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface WithdrawalResult : Parcelable {
    @Parcelize
    object WithdrawalCompleted : WithdrawalResult

    @Parcelize
    data class WithdrawalFailure(
        val reason: WithdrawalFailureReason,
    ) : WithdrawalResult
}
