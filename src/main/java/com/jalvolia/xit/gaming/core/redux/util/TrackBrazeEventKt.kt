/*
 * Sends a named event with its properties to the tracking coordinator, built as a Braze custom
 * event by TrackingHelper.
 */
package com.jalvolia.xit.gaming.core.redux.util

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper

fun trackBrazeEvent(
    trackingCoordinator: TrackingCoordinator,
    eventName: String,
    props: Map<String, Any>
) {
    trackingCoordinator.trackEvent(
        TrackingHelper.buildBrazeCustomEvent(
            eventName,
            props
        )
    )
}
