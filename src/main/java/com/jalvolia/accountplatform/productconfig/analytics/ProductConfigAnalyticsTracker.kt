/*
 * Turns the outcome of a product config fetch into one analytics event and sends it through the
 * tracking manager. trackProductConfigResult fills a property map with the action name, the site
 * experience read from the shared StateFlow, and the fetch source. It then adds either success
 * details or error details, and buildEvent wraps the map as a TRACK event named by AP_SDK_EVENT.
 */
package com.jalvolia.accountplatform.productconfig.analytics

import com.jalvolia.accountplatform.analytics.TrackingEvent
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.core.util.UiResult
import com.jalvolia.accountplatform.productconfig.domain.model.FetchSource
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import kotlinx.coroutines.flow.StateFlow

internal class ProductConfigAnalyticsTracker(
    private val trackingManager: TrackingManager,
    private val siteExperience: StateFlow<String>,
) {

    private fun buildEvent(eventName: String, eventProps: Map<String, Any> = emptyMap()): OmnomEvent {
        val requiredProps = OmnomRequiredProps(eventType = DkEventType.TRACK, eventName = eventName)
        return OmnomEvent(
            requiredProps = requiredProps,
            props = eventProps,
        )
    }

    fun trackProductConfigResult(result: UiResult<ProductConfig?>, fetchSource: FetchSource) {
        val eventData = mutableMapOf<String, Any>()
        eventData[TrackingParam.ACTION.title] = "GetProductConfig"
        // The StateFlow is read when tracking happens, so the event carries the site experience
        // current at that moment.
        eventData[ProductConfigTrackingParam.SITE_EXPERIENCE.title] = siteExperience.value
        eventData[ProductConfigTrackingParam.FETCH_SOURCE.title] = fetchSource.toString()

        when (result) {
            is UiResult.Success -> {
                // A null config counts the same as a config without native easy login.
                val hasNativeEasyLogin = result.data?.nativeEasyLogin != null

                eventData[TrackingParam.RESULT.title] = "Success"
                eventData[ProductConfigTrackingParam.INCLUDES_NATIVE_EASY_LOGIN.title] = hasNativeEasyLogin.toString()
                // Calling toString on a nullable Boolean yields "null" when the config or the flag
                // is missing, so this key is always present.
                eventData[ProductConfigTrackingParam.NATIVE_EASY_LOGIN_DISABLED.title] = result.data?.nativeEasyLoginDisabled.toString()
            }

            is UiResult.Error -> {
                eventData[TrackingParam.RESULT.title] = "Failed"
                // The fallback strings keep every value non-null, as the Map<String, Any> type
                // requires.
                eventData[TrackingParam.TYPE.title] = result.exceptionType ?: "UnknownType"
                eventData[TrackingParam.STACK_TRACE.title] = result.errorStackTrace ?: "EmptyStackTrace"
                eventData[TrackingParam.MESSAGE.title] = result.errorMessage ?: "NoMessages"
            }
        }

        val event = buildEvent(TrackingEvent.AP_SDK_EVENT.title, eventData)

        trackingManager.trackEvent(event)
    }

    /**
     * Property keys that belong only to product config events, used next to the shared
     * TrackingParam keys.
     */
    enum class ProductConfigTrackingParam(val title: String) {
        SITE_EXPERIENCE("ProductConfigSiteExperience"),
        INCLUDES_NATIVE_EASY_LOGIN("IncludesNativeEasyLogin"),
        NATIVE_EASY_LOGIN_DISABLED("NativeEasyLoginDisabled"),
        FETCH_SOURCE("FetchSource"),
    }
}
