/*
 * Sends product config analytics through TrackingManager as events named ProductConfig, and the
 * Action property tells errors from updates. Both methods build a property map that also records
 * the current site experience value and whether the device is an emulator, so each event reflects
 * the state at the moment it is tracked.
 */
package com.jalvolia.gaming.productconfig.tracking

import com.jalvolia.mobilebase.common.utils.isEmulator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider

class ProductConfigEventTracker(
    private val siteExperienceProvider: SiteExperienceProvider,
    private val trackingManager: TrackingManager,
) {
    fun trackErrorEvent(
        errorMessage: String,
        context: PCTrackingContext? = null,
        e: Exception? = null,
    ) = trackingManager.trackEvent(
        event =
            TrackingHelper.buildOmnomTrackEvent(
                eventName = EVENT_NAME,
                props =
                    buildMap {
                        put(key = "Action", value = ERROR_ACTION)
                        put(key = "ErrorMessage", value = errorMessage)
                        // Without an exception the stack trace is an empty string, so this key is
                        // always present.
                        put(key = "StackTrace", value = e?.stackTraceToString().orEmpty())
                        put(key = "SiteExperience", value = siteExperienceProvider.siteExperienceFlow.value)
                        put(key = "Simulator", value = isEmulator())
                        // Context is added only when given; otherwise the key is absent from error
                        // events.
                        context?.let {
                            put(key = "Context", value = context.getStringContext())
                        }
                    },
            ),
    )

    fun trackUpdatedEvent(
        context: PCTrackingContext,
        map: Map<String, Any>? = null,
    ) = trackingManager.trackEvent(
        event =
            TrackingHelper.buildOmnomTrackEvent(
                eventName = EVENT_NAME,
                props =
                    buildMap {
                        put(key = "Action", value = UPDATED_ACTION)
                        put(key = "Context", value = context.getStringContext())
                        put(key = "SiteExperience", value = siteExperienceProvider.siteExperienceFlow.value)
                        put(key = "Simulator", value = isEmulator())
                        // Caller entries are put last, so they overwrite any standard key with the
                        // same name.
                        map?.let { putAll(it) }
                    },
            ),
    )

    companion object {
        const val EVENT_NAME = "ProductConfig"
        const val UPDATED_ACTION = "PC_Updated"
        const val ERROR_ACTION = "PC_Error"
    }
}
