package com.jalvolia.dashes.tracking

import com.jalvolia.dashes.network.DashesUserResult
import com.jalvolia.tracking.TrackingManager

/**
 * Reports Dashes user analytics results to [TrackingManager].
 *
 * Translates [DashesUserResult] into [OmnomEvent][com.jalvolia.tracking.manager.omnom.event.OmnomEvent]
 * instances and forwards them via [trackEvent][TrackingManager.trackEvent].
 *
 * Reported events:
 * - [DashesUserResult.Success] → `DashesUserSuccess`
 * - [DashesUserResult.Error] → `DashesUserError`
 * - [DashesUserResult.TransformFailed] → `DashesUserError`
 * - [DashesUserResult.Unauthorized] → no event
 *
 * @see TrackingManager
 */
class DashesAnalyticsReporter(private val trackingManager: TrackingManager) {
    /**
     * Report a [DashesUserResult] to analytics.
     *
     * @param dashesUserResult Fetch outcome. [DashesUserResult.Unauthorized] is silently ignored.
     */
    fun reportResult(dashesUserResult: DashesUserResult) {
        // The when covers all four result types. TransformFailed reuses the error event with an
        // empty code and type, so only its message tells it apart from a network failure.
        // Unauthorized sends nothing, so a 401 leaves no success or error event.
        when (dashesUserResult) {
            is DashesUserResult.Success ->
                trackingManager.trackEvent(
                    DashesAnalyticsEventBuilder.buildSuccessEvent(requestDurationMs = dashesUserResult.requestDurationMs),
                )
            is DashesUserResult.Error ->
                trackingManager.trackEvent(
                    DashesAnalyticsEventBuilder.buildErrorEvent(
                        errorCode = dashesUserResult.errorCode,
                        errorType = dashesUserResult.errorType,
                        errorMessage = dashesUserResult.errorMessage,
                        requestDurationMs = dashesUserResult.requestDurationMs,
                    ),
                )
            is DashesUserResult.TransformFailed ->
                trackingManager.trackEvent(
                    DashesAnalyticsEventBuilder.buildErrorEvent(
                        errorCode = null,
                        errorType = null,
                        errorMessage = dashesUserResult.failureMessage,
                        requestDurationMs = dashesUserResult.requestDurationMs,
                    ),
                )
            is DashesUserResult.Unauthorized -> Unit
        }
    }

    /** Emit the refresh-start event. */
    fun trackRefreshStarted() {
        // Sent with no props. Request duration appears only on the success and error events
        // reported later.
        trackingManager.trackEvent(
            DashesAnalyticsEventBuilder.buildRefreshStartedEvent(),
        )
    }
}
