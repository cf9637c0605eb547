package com.jalvolia.gaming.common.utils

import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError

/**
 * Maps each error to a short label for logging. The when has no else branch, so a new
 * GeolocationError subtype stops this compiling until it gets a label.
 */
fun GeolocationError.debugReason(): String {
    return when (this) {
        is GeolocationError.Cancellation -> "Cancellation"
        is GeolocationError.GeoStrategyError -> "GeoStrategyError"
        GeolocationError.InvalidLicense -> "InvalidLicense"
        GeolocationError.LocationPermissionError -> "LocationPermissionError"
        GeolocationError.MaxRetryError -> "MaxRetryError"
        GeolocationError.MissingVisitorId -> "MissingVisitorId"
        GeolocationError.NoSupportedStrategies -> "NoSupportedStrategies"
        is GeolocationError.SdkNotInitializedError -> "SdkNotInitializedError"
        GeolocationError.SoftCheckError -> "SoftCheckError"
        GeolocationError.TimeMismatch -> "TimeMismatch"
        GeolocationError.TimeoutError -> "TimeoutError"
        GeolocationError.InvalidJurisdictionError -> "InvalidJurisdictionError"
        is GeolocationError.TrumpError -> "TrumpError: ${errorCode.title}"
        is GeolocationError.Unknown -> "Unknown Error: ${message}"
    }
}
