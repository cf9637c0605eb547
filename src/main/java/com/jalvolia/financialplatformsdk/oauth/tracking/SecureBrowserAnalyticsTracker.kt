/*
 * Builds property maps for secure browser opened, canceled and completed events and hands each
 * one, under a fixed event name, to FPAnalyticsEventTracker.
 */
package com.jalvolia.financialplatformsdk.oauth.tracking

import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.oauth.exception.SecureBrowserException
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker

class SecureBrowserAnalyticsTracker(private val fpAnalyticsEventTracker: FPAnalyticsEventTracker) {
    /**
     * flowProvider is nullable here; a null provider becomes the text "null" through toString
     * rather than being left out.
     */
    fun trackSecureBrowserOpenedEvent(flowType: SecureBrowserFlowType, flowProvider: String?) {
        val properties = mapOf(
            SECURE_BROWSER_FLOW_TYPE to flowType.toString(),
            SECURE_BROWSER_FLOW_PROVIDER to flowProvider.toString(),
        )
        fpAnalyticsEventTracker.trackEvent("SecureBrowserOpened", properties)
    }

    fun trackSecureBrowserCanceledEvent(
        flowType: SecureBrowserFlowType,
        flowProvider: String,
        exception: SecureBrowserException? = null
    ) {
        // The map is mutable so the exception message can be added; with no exception the event
        // carries only type and provider, and a null message is sent as an empty string.
        val properties = mutableMapOf(
            SECURE_BROWSER_FLOW_TYPE to flowType.toString(),
            SECURE_BROWSER_FLOW_PROVIDER to flowProvider
        )
        exception?.let {
            properties["ExceptionMessage"] = it.message ?: ""
        }
        fpAnalyticsEventTracker.trackEvent("SecureBrowserCanceled", properties)
    }

    fun trackSecureBrowserCompletedEvent(flowType: SecureBrowserFlowType, flowProvider: String) {
        val properties = mapOf(
            SECURE_BROWSER_FLOW_TYPE to flowType.toString(),
            SECURE_BROWSER_FLOW_PROVIDER to flowProvider
        )
        fpAnalyticsEventTracker.trackEvent("SecureBrowserCompleted", properties)
    }

    /**
     * Property keys used by all three events for flow type and provider.
     */
    companion object {
        const val SECURE_BROWSER_FLOW_TYPE = "SecureBrowserOAuthFlowType"
        const val SECURE_BROWSER_FLOW_PROVIDER = "SecureBrowserOAuthFlowProvider"
    }
}
