/*
 * Sends named track events through TrackingManager, tagging each one with the SDK name and version
 * ahead of the caller's props.
 */
package com.jalvolia.financialplatformsdk.tracking

import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

class FPAnalyticsEventTracker(
    private val trackingManager: TrackingManager,
    private val sdkVersion: String = "2.28.0",
) {
    fun trackEvent(localEventName: String, eventProps: Map<String, Any?> = emptyMap()) {
        val defaultEventProps = mapOf(
            DK_SDK_NAME to FPSDK_NAME,
            DK_SDK_VERSION to sdkVersion
        )
        trackingManager.trackEvent(
            OmnomEvent(
                requiredProps = OmnomRequiredProps(
                    eventType = OmnomEventType.TRACK,
                    eventName = localEventName
                ),
                props = defaultEventProps + eventProps
            )
        )
    }

    companion object {
        const val FPSDK_NAME = "FPSDK"
        private const val DK_SDK_NAME = "dk-sdk-name"
        private const val DK_SDK_VERSION = "dk-sdk-version"
    }
}
