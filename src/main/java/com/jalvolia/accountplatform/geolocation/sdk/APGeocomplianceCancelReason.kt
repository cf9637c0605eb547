/*
 * Lists the reasons a geolocation request can be cancelled, plus a shared timeout label.
 */
package com.jalvolia.accountplatform.geolocation.sdk

enum class APGeocomplianceCancelReason {
    NoReason,
    UserCancel,
    AppEnterBackground,
    RequestNoLongerNeeded,
    RequestTakesTooLong,
    Other;

    companion object {
        const val TIMEOUT = "timeout"
    }
}
