/*
 * Starts the secure withdrawal flow and reports its outcome. With no connection it fails at once;
 * otherwise it navigates to the withdrawal destination and reads a WithdrawalResult from the
 * returned bundle. A completed withdrawal refreshes the balance before the handler is called.
 * onDismiss runs last on both the offline path and the result path.
 */
package com.jalvolia.financialplatformsdk.withdrawal

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.jalvolia.financialplatformsdk.balance.BalanceManager
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResult
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResultHandler

internal class WithdrawalManager(
    private val balanceManager: BalanceManager,
    private val connectionStatusManager: ConnectionStatusManager,
    private val financialPlatformRouter: FinancialPlatformRouter
) {

    fun secureWithdrawal(activity: FragmentActivity, resultHandler: WithdrawalResultHandler, onDismiss: () -> Unit) {
        // The connection is checked before navigating, so the caller receives NoConnection and
        // onDismiss without any screen opening.
        if (connectionStatusManager.isConnectionAvailable.value.not()) {
            resultHandler.invoke(WithdrawalResult.WithdrawalFailure(WithdrawalFailureReason.NoConnection))
            onDismiss.invoke()
            return
        }

        financialPlatformRouter.navigateForResult(
            FinancialPlatformRouter.Destination.Withdrawal,
            { bundle: Bundle ->
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and above use the typed getParcelable overload. Older releases
                        // use the deprecated untyped one, and the safe cast yields null when the
                        // value is not a WithdrawalResult.
                        bundle.getParcelable(
                            "FP SDK Secure Withdrawal Result",
                            WithdrawalResult::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("FP SDK Secure Withdrawal Result") as? WithdrawalResult
                    }

                if(result is WithdrawalResult.WithdrawalCompleted) {
                    // Refresh the balance after a completed withdrawal
                    balanceManager.refreshBalance()
                }
                // A missing or mistyped result reaches no handler, yet onDismiss still runs.
                result?.let { resultHandler(it) }
                onDismiss.invoke()
            },
            activity
        )
    }
}
