package com.jalvolia.dashes.tracking

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

/**
 * Builds [OmnomEvent] instances for Dashes user info API telemetry.
 *
 * Every public factory returns an [OmnomEvent] so callers can forward the value directly to
 * [TrackingManager.trackEvent][com.jalvolia.tracking.TrackingManager.trackEvent].
 *
 * All error-code properties are serialised as strings.
 *
 * @see DashesAnalyticsReporter
 */
object DashesAnalyticsEventBuilder {

    /**
     * Shared by the success and error events so both report duration under the same key. Error
     * events always carry all four keys: a null code, type or message is sent as an empty string,
     * so a null errorCode gives "ErrorCode" = "".
     */
    private const val PROP_REQUEST_DURATION = "RequestDurationMs"

    /**
     * Every event is sent as TRACK. Props default to empty, which is what the refresh-start event
     * uses.
     */
    private fun buildEvent(
        localEventName: String,
        eventProps: Map<String, String> = emptyMap(),
    ): OmnomEvent = OmnomEvent(OmnomRequiredProps(OmnomEventType.TRACK, localEventName), eventProps)

    /**
     * User refresh started.
     * Event: `DashesUserRefreshStarted`
     */
    fun buildRefreshStartedEvent(): OmnomEvent = buildEvent(localEventName = "DashesUserRefreshStarted")

    /**
     * Successful response from the user endpoint.
     * Event: `DashesUserSuccess`
     *
     * Prop:
     * - `RequestDurationMs` — request time in milliseconds
     */
    fun buildSuccessEvent(requestDurationMs: Long): OmnomEvent = buildEvent(
        localEventName = "DashesUserSuccess",
        eventProps = mapOf(PROP_REQUEST_DURATION to requestDurationMs.toString()),
    )

    /**
     * User endpoint request failed.
     * Event: `DashesUserError`
     *
     * This includes HTTP errors, failed DTO transforms, and network exceptions.
     *
     * @param errorCode HTTP status or top-level error code when available.
     * @param errorType Logical type or local exception simple name when available.
     * @param errorMessage Error detail string when available.
     * @param requestDurationMs Request time in milliseconds.
     */
    fun buildErrorEvent(
        errorCode: Int?,
        errorType: String?,
        errorMessage: String?,
        requestDurationMs: Long,
    ): OmnomEvent = buildEvent(
        localEventName = "DashesUserError",
        eventProps = mapOf(
            PROP_REQUEST_DURATION to requestDurationMs.toString(),
            "ErrorCode" to (errorCode?.toString() ?: ""),
            "ErrorMessage" to (errorMessage ?: ""),
            "ErrorType" to (errorType ?: ""),
        ),
    )
}
