/*
 * Reports SDK events and errors through a tracking manager fetched from InjectorProvider on every
 * call, always under the APSDKEvent name. getErrorProps flattens an error into strings, and the
 * second trackEvent overload sends them with an action title. The first overload tags properties
 * with an entry point instead. If fetching or sending throws IllegalStateException, the event is
 * dropped and only an error log is written.
 */
package com.jalvolia.accountplatform.analytics

import com.jalvolia.accountplatform.AccountPlatformEntry
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.libraries.logging.DkLog

object AccountPlatformTracker {
    private const val TrackingErrorMessage = "Tracking Manager not injected"

    /**
     * A null message becomes the text "null" through toString; stack frames are joined one per
     * line.
     */
    fun getErrorProps(error: Throwable): Map<TrackingParam, String> {
        return mapOf(
            TrackingParam.STACK_TRACE to error.stackTrace.joinToString("\n"),
            TrackingParam.TYPE to error.javaClass.simpleName,
            TrackingParam.MESSAGE to error.message.toString()
        )
    }

    // Track Error
    fun trackError(action: APTrackingActions, error: Throwable) {
        trackEvent(action, getErrorProps(error))
    }

    // Attempt to track the event
    fun trackEvent(props: Map<String, Any>, entry: AccountPlatformEntry?) {
        try {
            val trackingManager = InjectorProvider.getInstance().trackingManager()
            // The entry point is added first, so a caller prop keyed EntryPoint overrides it; a
            // null entry is sent as "Unknown Entrypoint".
            trackingManager.trackEvent(
                APAnalyticsBuilder.buildEvent(
                    TrackingEvent.AP_SDK_EVENT.title,
                    mutableMapOf(TrackingParam.ENTRYPOINT.title to (entry?.name ?: "Unknown Entrypoint")) + props
                )
            )
        } catch (e: IllegalStateException) {
            DkLog.e(TrackingEvent.AP_SDK_EVENT.title, TrackingErrorMessage)
        }

    }

    fun trackEvent(action: APTrackingActions, props: Map<TrackingParam, String>) {
        try {
            val trackingManager = InjectorProvider.getInstance().trackingManager()
            // Keys are turned into their titles; a prop keyed ACTION would replace the action
            // title, since later entries win in the map sum.
            trackingManager.trackEvent(
                APAnalyticsBuilder.buildEvent(
                    TrackingEvent.AP_SDK_EVENT.title,
                    mutableMapOf(TrackingParam.ACTION.title to action.title) +
                            props.mapKeys { it.key.title }
                )
            )
        } catch (e: IllegalStateException) {
            DkLog.e(TrackingEvent.AP_SDK_EVENT.title, TrackingErrorMessage)
        }
    }
}
