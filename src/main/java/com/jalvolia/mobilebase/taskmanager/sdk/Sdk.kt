/*
 * Lists SDKs by namespace, the library name that SDKManager matches against, and flags the
 * critical ones.
 */
package com.jalvolia.mobilebase.taskmanager.sdk

/**
 * All possible SDKs and directly used SDKs that are used in Mobile Base.
 */
enum class Sdk(val namespace: String, val isCritical: Boolean = false) {
    app("dk-app-common"),
    common("dk-common"),
    utils("dk-compose-utils"),
    dashes("dk-dashes"),
    /**
     * fpSdk and fpSdkPayments share a namespace, so both resolve to the same library. Only fpSdk
     * and mpSdk are critical, so ifInitialized skips their callbacks until CriticalSdks records
     * them.
     */
    fpSdk("dk-financial-platform-sdk", isCritical = true),
    fpSdkPayments("dk-financial-platform-sdk"),
    mpSdk("dk-marketing-platform-sdk", isCritical = true),
    mobilebase("dk-mobile-base"),
    mpdpsdk("dk-marketing-platform-deeplink-sdk"),
    eventTracking("dk-event-tracking"),
    logger("dk-logger"),
    networking("dk-networking"),
    networkingUtils("dk-networking-utils"),
    redux("redux"),
    test("dk-test-common"),
    apSdk("dk-account-platform"),
    apSdkUI("dk-account-platform-ui"),
    firebase("firebase"),
    geolocation("dk-geolocation"),
    ;
}
