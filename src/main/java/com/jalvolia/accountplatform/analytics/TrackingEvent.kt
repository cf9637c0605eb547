/*
 * AccountPlatformTracker sends every event under AP_SDK_EVENT's title.
 */
package com.jalvolia.accountplatform.analytics

enum class TrackingEvent(val title: String) {
    AP_SDK_EVENT("APSDKEvent"),
}
