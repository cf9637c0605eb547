/*
 * Models geolocation failures as a sealed Exception hierarchy, so they can be thrown and also
 * matched with when. Each case fixes a readable title and a GeoErrorCode. Cases with
 * per-occurrence detail are data classes carrying a message and extra fields, while fixed
 * conditions are singleton objects with a null message.
 */
package com.jalvolia.accountplatform.geolocation.sdk.state

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.TroubleshooterMessage
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode

/**
 * The message parameter goes straight to Exception, so it becomes the throwable's message unless a
 * subclass overrides message. title and errorCode are read-only and set once by each subclass.
 */
sealed class GeolocationError(
    val title: String,
    message: String?,
    val errorCode: GeoErrorCode
) : Exception(message) {

    data class Cancellation(
        override val message: String
    ) : GeolocationError("Cancellation Error", message, GeoErrorCode.CANCELLATION)

    data class GeoStrategyError(
        override val message: String,
        val strategyError: String,
    ) : GeolocationError(
        title = "Geolocation Strategy Error",
        message = message,
        errorCode = GeoErrorCode.GEO_STRATEGY_ERROR
    )

    /**
     * Carries troubleshooter messages and a nullable siteExperienceToUse. errCode is private, so
     * callers see it only through the errorCode built from it.
     */
    data class TrumpError(
        override val message: String,
        val troubleshooterMessages: List<TroubleshooterMessage>,
        val siteExperienceToUse: String?,
        private val errCode: String
    ) : GeolocationError("Trump Error / Network Error", message, GeoErrorCode.TRUMP_ERROR(errCode))

    data class Unknown(override val message: String) :
        GeolocationError("Unknown Geolocation Error", message, GeoErrorCode.UNKNOWN_INTERNAL_ERROR)

    /**
     * This is a plain class rather than a data class, so two instances are equal only if they are
     * the same object.
     */
    class SdkNotInitializedError(override val message: String) :
        GeolocationError("SDK Not Initialized Error", message, GeoErrorCode.SDK_NOT_INITIALIZED_ERROR)

    /**
     * Singleton cases pass a null message, so their message is null, and equality is by identity.
     */
    object SoftCheckError : GeolocationError("Soft Check Geolocation Error", null, GeoErrorCode.SOFT_CHECK_ERROR)

    object MaxRetryError : GeolocationError("Max Retry Error", null, GeoErrorCode.MAX_RETRY_ERROR)

    object TimeoutError : GeolocationError("Time Out Geolocation Error", null, GeoErrorCode.TIMEOUT_ERROR)

    object MissingVisitorId :
        GeolocationError("Missing Visitor Id Geolocation Authentication Error", null, GeoErrorCode.MISSING_OR_INVALID_VISITOR_ID)

    object InvalidJurisdictionError :
        GeolocationError("Invalid Jurisdiction Error", null, GeoErrorCode.INVALID_JURISDICTION)

    object NoSupportedStrategies :
        GeolocationError("NoSupportedStrategies Geolocation Error", null, GeoErrorCode.NO_SUPPORTED_STRATEGIES)

    object InvalidLicense :
        GeolocationError("InvalidLicense Geolocation Error", null, GeoErrorCode.INVALID_LICENSE)

    object TimeMismatch :
        GeolocationError("Time information on the device is incorrect", null, GeoErrorCode.TIME_MISMATCH)

    object LocationPermissionError :
        GeolocationError("Location Permission Error", null, GeoErrorCode.UNCONFIRMED_BOUNDARY)
}
