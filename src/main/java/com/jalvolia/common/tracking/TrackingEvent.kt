/*
 * Holds the device, app, locale, screen and user identifiers attached to a tracking event as
 * mutable properties. Every field starts null and nothing here fills them, so readers must treat
 * any null as not provided.
 */
package com.jalvolia.common.tracking

class TrackingEvent {
    var advertisingId: String? = null
    var appBuild: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var isLimitTrackingEnabled: Boolean? = null
    var locale: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var screenDensity: Int? = null
    var screenHeight: Int? = null
    var screenWidth: Int? = null
    var theme: String? = null
    var timezone: String? = null
    var userIdBase: String? = null
    var userKeyBase: String? = null
    var userNameBase: String? = null
    var visitorId: String? = null
}
