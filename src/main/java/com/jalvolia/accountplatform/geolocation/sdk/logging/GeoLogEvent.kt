/*
 * Lists the log event identifiers as singleton objects, each passing a tag string to LogEvent. The
 * same object is passed both when a mapping is registered and when an event is tracked. A start
 * object and its stop object are linked only by a registered mapping; their names alone link
 * nothing.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

/**
 * Responsible for containing all generic logging tags that can be used
 * whenever logging needs to take place
 *
 */
sealed class GeoLogEvent(logTag: String) : LogEvent(logTag) {

    /**
     * Not among the pairs GeoAsyncEventTimeTracker registers, so tracking it only adds to the
     * shared log context.
     */
    object GeoRefreshLoop :
        GeoLogEvent(logTag = "GeoRefreshLoop")

    object DeviceCoordinatesRequested :
        GeoLogEvent(logTag = "DeviceCoordinatesRequested")

    object DeviceCoordinatesRequestedStart :
        GeoLogEvent(logTag = "DeviceCoordinatesRequestedStart")

    object SDKCoordinatesRequested :
        GeoLogEvent(logTag = "SDKCoordinatesRequested")

    object SDKCoordinatesRequestedStart :
        GeoLogEvent(logTag = "SDKCoordinatesRequestedStart")

    object GeolocationStatusStart :
        GeoLogEvent(logTag = "GeolocationStatusStart")

    /**
     * Besides ending the status timing, this is the event the geolocation tracker both subscribes
     * to the log context and clears it on.
     */
    object GeolocationStatus :
        GeoLogEvent(logTag = "GeolocationStatus")

    object GeolocationStateChange :
        GeoLogEvent(logTag = "GeolocationStateChange")

    object RequestedLocation :
        GeoLogEvent(logTag = "RequestedLocation")

    object GeoLicenseRequested :
        GeoLogEvent(logTag = "GeoLicenseRequested")

    object SiteExperienceChanged :
        GeoLogEvent(logTag = "SiteExperienceChanged")

    object SiteExperienceSwitch :
        GeoLogEvent(logTag = "TrumpSiteExperienceSwitch")

    object TrumpError :
        GeoLogEvent(logTag = "TrumpError")

    /**
     * Start event of the GeoSoftCheckRequested mapping.
     */
    object GeoSoftCheckRequestedStart :
        GeoLogEvent(logTag = "GeoSoftCheckRequestedStart")

    /**
     * Its elapsed time is measured from the most recent GeoSoftCheckRequestedStart tracked before
     * it.
     */
    object GeoSoftCheckRequested :
        GeoLogEvent(logTag = "GeoSoftCheckRequested")

    object GeoVerifyRequestedStart :
        GeoLogEvent(logTag = "GeoVerifyRequestedStart")

    object GeoVerifyRequested :
        GeoLogEvent(logTag = "GeoVerifyRequested")

    object GeoMissingVisitorId :
        GeoLogEvent(logTag = "GeoMissingVisitorId")

    object AppLifecycleEvent :
        GeoLogEvent(logTag = "AppLifecycleEvent")

    object GeoSDKLogout :
        GeoLogEvent(logTag = "GeoSDKLogout")

    /**
     * Its tag uses a lowercase, underscored form unlike the other tags, so tag-based filters must
     * match it exactly as written.
     */
    object GeolocationSDKInit :
        GeoLogEvent(logTag = "geolocation_sdk_init_1.1.2")
}
