package com.jalvolia.financialplatformsdk.withdrawal.analytics

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker

/**
 * Encapsulation of SDK event tracking for the secure withdrawal web view.
 */
class WithdrawalEventTracker(private val tracker: FPAnalyticsEventTracker) {
    /**
     * Track the opening of the secure withdrawal web view.
     */
    fun trackWithdrawWebViewOpenEvent() {
        tracker.trackEvent("WithdrawWebViewOpen")
    }

    /**
     * Track the closing of the secure withdrawal web view.
     * @param origin the origin of the close action
     */
    fun trackWithdrawWebViewCloseEvent(origin: String) {
        // The origin is recorded unchanged under the Origin key.
        tracker.trackEvent("WithdrawWebViewClose", mapOf("Origin" to origin))
    }

    /**
     * Track a failure to open the secure withdrawal web view.
     * @param errorMessage the error message from the web view failure
     * @param errorCode the error code from the web view failure, if available
     */
    fun trackWithdrawWebViewFailureEvent(errorMessage: String, errorCode: Int? = null) {
        // A missing error code is sent as an empty string, so the HttpErrorCode key is present on
        // every failure event.
        tracker.trackEvent(
            "WithdrawWebViewFailure",
            mapOf(
                "HttpErrorCode" to (errorCode?.toString() ?: ""),
                "HttpErrorMessage" to errorMessage
            )
        )
    }
}
