/*
 * Opens the SDK's deposit, withdrawal and success screens as dialog fragments on the given
 * activity's supportFragmentManager. The success sheet is shown through navigate, which returns
 * nothing to the caller. Deposit and withdrawal screens go through doNavigate, which picks a
 * fragment and tag, registers a result listener under that tag and then shows the fragment.
 * navigateForResult hands the resulting Bundle to a callback, while navigateForResultSync suspends
 * the calling coroutine until that Bundle arrives.
 */
package com.jalvolia.financialplatformsdk.deposit.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.domain.extension.resumeIfActive
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.financialplatformsdk.withdrawal.fragment.SecureWithdrawalWebViewFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FinancialPlatformRouter {
    /**
     * Splitting destinations into returnable and terminal lets the compiler reject asking for a
     * result from the success sheet, since each navigate overload accepts only one branch.
     */
    sealed interface Destination {
        sealed interface ReturnableDestination : Destination

        data class SecureDeposit(val secureDepositConfig: SecureDepositConfig?) : ReturnableDestination

        data class EmbeddedDeposit(val url: String) : ReturnableDestination

        object Withdrawal : ReturnableDestination

        sealed interface TerminalDestination : Destination

        data class SuccessfulSecureDeposit(val successfulDepositTransaction: SuccessfulDepositTransaction) : TerminalDestination
    }

    /**
     * The sheet is shown under its own tag with no result listener, so any result it might post is
     * never delivered back here.
     */
    fun navigate(destination: Destination.TerminalDestination, activity: FragmentActivity) {
        when (destination) {
            is Destination.SuccessfulSecureDeposit -> SuccessfulSecureDepositBottomSheetDialogFragment.createInstance(
                destination.successfulDepositTransaction
            ).show(activity.supportFragmentManager, TAG_SUCCESSFUL_SECURE_DEPOSIT)
        }
    }

    fun navigateForResult(
        destination: Destination.ReturnableDestination,
        resultHandler: (Bundle) -> Unit,
        activity: FragmentActivity,
    ) {
        doNavigate(destination, { result -> resultHandler(result) }, activity)
    }

    /**
     * The suspension resumes through resumeIfActive when the screen posts its result; no
     * cancellation handler is registered, so cancelling the coroutine neither dismisses the
     * fragment nor removes the listener.
     */
    suspend fun navigateForResultSync(
        destination: Destination.ReturnableDestination,
        activity: FragmentActivity,
    ): Bundle = suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Bundle> ->
        doNavigate(
            destination,
            { result -> cancellableContinuation.resumeIfActive(result) },
            activity,
        )
    }

    private fun doNavigate(
        destination: Destination.ReturnableDestination,
        resultHandler: (Bundle) -> Unit,
        activity: FragmentActivity,
    ) {
        // Both values are declared without initializers, so every when branch must assign them; a
        // new ReturnableDestination subtype will not compile until it gets a fragment and tag
        // here.
        val fragment: DialogFragment
        val tag: String
        when (destination) {
            is Destination.Withdrawal -> {
                fragment = SecureWithdrawalWebViewFragment()
                tag = TAG_WITHDRAWAL
            }
            is Destination.EmbeddedDeposit -> {
                fragment = EmbeddedDepositBottomSheetDialogFragment.createInstance(
                    destination.url
                )
                tag = TAG_EMBEDDED_DEPOSIT
            }
            is Destination.SecureDeposit -> {
                fragment = SecureDepositWebViewFragment.createInstance(destination.secureDepositConfig)
                tag = TAG_SECURE_DEPOSIT
            }
        }

        val fragmentManager = activity.supportFragmentManager
        // The listener delivers the first result for this tag and then removes itself
        fragmentManager.setFragmentResultListener(tag, activity, RouteResultListener(tag, resultHandler, activity))

        // Showing only after registration means a result posted as soon as the fragment starts
        // still finds its listener.
        fragment.show(
            activity.supportFragmentManager,
            tag,
        )
    }

    companion object {
        /**
         * Each TAG_ value is used both as the fragment tag and as the result request key in
         * doNavigate.
         */
        internal const val TAG_SECURE_DEPOSIT = "FP SDK Secure Deposit WebView"
        internal const val RESULT_SECURE_DEPOSIT = "FP SDK Secure Deposit Result"
        internal const val TAG_EMBEDDED_DEPOSIT = "FP SDK Embedded Deposit WebView"
        internal const val RESULT_EMBEDDED_DEPOSIT = "FP SDK Embedded Deposit Result"
        internal const val TAG_WITHDRAWAL = "FP SDK Secure Withdrawal WebView"
        internal const val RESULT_WITHDRAWAL = "FP SDK Secure Withdrawal Result"
        internal const val TAG_SUCCESSFUL_SECURE_DEPOSIT = "FP SDK Successful Secure Deposit Bottomsheet"
    }
}
