/*
 * Turns a web view callback name into an analytics event. Every call sends the same event name and
 * stores the callback under the flow-location key. For example, callback "X" becomes
 * trackEvent("CorrectiveActionWebviewEvent", {"FlowLocation": "X"}).
 */
package com.jalvolia.financialplatformsdk.webview

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker

class WebViewEventTracker(private val tracker: FPAnalyticsEventTracker) {
    companion object {
        const val EVENT_NAME_CA_WEB_VIEW = "CorrectiveActionWebviewEvent"
        const val EVENT_PROP_KEY_FLOW_LOCATION = "FlowLocation"
    }

    fun trackWebViewEvent(callback: String) {
        val trackingProperties = mapOf(
            EVENT_PROP_KEY_FLOW_LOCATION to callback
        )

        tracker.trackEvent(EVENT_NAME_CA_WEB_VIEW, trackingProperties)
    }
}
