/*
 * Builds a middleware that reports withdrawal actions to a WithdrawalEventTracker and then always
 * passes them on. Page loads log an open event unless the flow has ended, closes log their origin,
 * and HTTP, web view load and unknown failures log their message, plus an HTTP code where the
 * reason has one.
 */
package com.jalvolia.financialplatformsdk.withdrawal.redux

import com.jalvolia.financialplatformsdk.withdrawal.analytics.WithdrawalEventTracker
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.redux.createMiddleware

internal class WithdrawalTrackingMiddlewareFactory() {
    operator fun invoke(tracker: WithdrawalEventTracker) = createMiddleware<WithdrawalState> { store, next, action ->
        when (action) {
            is WithdrawalAction.OnPageLoad -> {
                // Checks the state from before this action is passed on, so a page load after
                // Closed or Canceled logs nothing.
                if (store.state !is WithdrawalState.Closed && store.state !is WithdrawalState.Canceled) {
                    tracker.trackWithdrawWebViewOpenEvent()
                }
            }

            is WithdrawalAction.Close -> {
                tracker.trackWithdrawWebViewCloseEvent(action.origin)
            }

            is WithdrawalAction.Error -> {
                // LoggedOut and NoConnection reach the empty else branch and are not logged.
                when (val reason = action.reason) {
                    is WithdrawalFailureReason.HttpError -> {
                        tracker.trackWithdrawWebViewFailureEvent(
                            action.reason.message,
                            reason.httpErrorCode,
                        )
                    }

                    is WithdrawalFailureReason.UnknownFailure -> {
                        tracker.trackWithdrawWebViewFailureEvent(
                            action.reason.message,
                        )
                    }

                    is WithdrawalFailureReason.WebViewLoadFailure -> {
                        tracker.trackWithdrawWebViewFailureEvent(
                            action.reason.message,
                            reason.httpErrorCode,
                        )
                    }

                    else -> {}
                }
            }
        }

        // Runs for every action after tracking, whichever branch matched.
        next(action)
    }
}
