/*
 * Defines the fixed set of geolocation diagnostic log payloads as subclasses of one sealed class,
 * and each subclass turns its constructor arguments into a string-keyed map. Each subclass builds
 * a mapOf from its own parameters and passes it to the parent constructor, so the map is fixed at
 * construction. Because the fields are private, callers read the values through props. Keys come
 * from the description of PropertyName entries. Keys such as Reason, WasSuccess, FailureReason and
 * Strategy recur across subclasses, so a consumer can read the same key from different events.
 * Because the class is sealed, a when over it can cover every payload kind.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeolocationStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import java.util.Date

/**
 * Values are typed Any? and are not formatted, so a Date, an event object or a map of delegates
 * reaches props as the object itself, not as text. mapOf keeps insertion order, and a repeated key
 * keeps only its last value, so the keys inside one subclass must stay distinct.
 */
sealed class GeoDiagnosticLogProperty(val props: Map<String, Any?>) {

    /**
     * Records a state transition by storing the whole event object under the NewState key without
     * flattening it.
     */
    data class GeolocationStateChange(
        val event: APGeolocationEvent,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.NewState.description to event,
        )
    )

    /**
     * Optional arguments default to null but are still written to the map, so a missing value
     * shows up as a key with a null value, not as an absent key. For example,
     * GeolocationStatus(false, true, reason = "x") yields WasCancelled, WasFromCache and
     * FailureReason entries that map to null.
     */
    data class GeolocationStatus(
        private val shouldForceRefresh: Boolean,
        private val success: Boolean,
        private val showError: Boolean? = null,
        private val usedCachedInfo: Boolean? = null,
        private val reason: String,
        private val errorMessage: String? = null,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasForced.description to shouldForceRefresh,
            PropertyName.WasSuccess.description to success,
            PropertyName.WasCancelled.description to showError,
            PropertyName.WasFromCache.description to usedCachedInfo,
            PropertyName.Reason.description to reason,
            PropertyName.FailureReason.description to errorMessage,
        )
    )

    /**
     * Only wasSuccess and wasFromCache are required. The three nullable flags default to null and
     * still reach the map as null-valued entries.
     */
    data class GeoSoftCheckRequested(
        private val wasSuccess: Boolean,
        private val wasIPRequested: Boolean? = null,
        private val wasCancelled: Boolean? = null,
        private val wasTimeout: Boolean? = null,
        private val wasFromCache: Boolean,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasSuccess.description to wasSuccess,
            PropertyName.WasIPRequested.description to wasIPRequested,
            PropertyName.WasCancelled.description to wasCancelled,
            PropertyName.WasTimeout.description to wasTimeout,
            PropertyName.WasFromCache.description to wasFromCache,
        )
    )

    /**
     * strategy is a plain String here, while GeoLicenseRequested passes its current strategy under
     * the same Strategy key alongside the full strategy map.
     */
    data class GeoVerifyRequested(
        private val wasSuccess: Boolean,
        private val wasTimeout: Boolean? = null,
        private val shouldSwitchSiteExperience: Boolean? = null,
        private val siteExperienceToUse: String? = null,
        private val shouldGeolocateAgain: Boolean? = null,
        private val retryImmediately: Boolean? = null,
        private val troubleshooterMessageCount: Int,
        private val strategy: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasSuccess.description to wasSuccess,
            PropertyName.WasTimeout.description to wasTimeout,
            PropertyName.ShouldSwitchSiteExperience.description to shouldSwitchSiteExperience,
            PropertyName.SiteExperienceToUse.description to siteExperienceToUse,
            PropertyName.ShouldGeolocateAgain.description to shouldGeolocateAgain,
            PropertyName.RetryImmediately.description to retryImmediately,
            PropertyName.TroubleshooterMessageCount.description to troubleshooterMessageCount,
            PropertyName.Strategy.description to strategy,
        )
    )

    /**
     * Carries only a reason string under the shared Reason key.
     */
    data class AppLifecycleEvent(
        private val reason: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.Reason.description to reason,
        )
    )

    /**
     * oldAuthoritative and newAuthoritative may be null, but isAuthoritative is required, so that
     * key always holds a Boolean.
     */
    data class SiteExperienceChanged(
        private val reason: String,
        private val oldValue: String,
        private val newValue: String,
        private val oldAuthoritative: Boolean? = null,
        private val newAuthoritative: Boolean? = null,
        private val isAuthoritative: Boolean,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.Reason.description to reason,
            PropertyName.OldValue.description to oldValue,
            PropertyName.NewValue.description to newValue,
            PropertyName.OldAuthoritative.description to oldAuthoritative,
            PropertyName.NewAuthoritative.description to newAuthoritative,
            PropertyName.IsAuthoritative.description to isAuthoritative,
        )
    )

    /**
     * Stores the completion Date and the two Double timings as given, so any rounding or date
     * formatting is left to whoever reads props.
     */
    data class GeoRefreshLoop(
        private val bufferTime: Double,
        private val geolocatedInSeconds: Double,
        private val loopCompletionDate: Date,
        private val reason: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.BufferTime.description to bufferTime,
            PropertyName.GeolocatedInSeconds.description to geolocatedInSeconds,
            PropertyName.LoopCompletionDate.description to loopCompletionDate,
            PropertyName.Reason.description to reason,
        )
    )

    /**
     * All four parameters are required and non-nullable, so every entry in this map has a value.
     */
    data class GlobalEvent(
        private val reason: String,
        private val siteExperience: String,
        private val gchPresent: Boolean,
        private val requestId: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.Reason.description to reason,
            PropertyName.SiteExperience.description to siteExperience,
            PropertyName.GchPresent.description to gchPresent,
            PropertyName.RequestId.description to requestId,
        )
    )

    /**
     * failureReason defaults to null, so a successful call can be logged with wasSuccess alone.
     */
    data class DeviceCoordinatesRequested(
        private val wasSuccess: Boolean,
        private val failureReason: String? = null,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasSuccess.description to wasSuccess,
            PropertyName.FailureReason.description to failureReason,
        )
    )

    /**
     * strategies goes into the map as the whole map from strategy to delegate rather than a
     * summary, and currentStrategy goes under the Strategy key used by the other strategy-bearing
     * events.
     */
    data class GeoLicenseRequested(
        private val wasSuccess: Boolean,
        private val failureReason: String? = null,
        private val strategies: Map<APGeolocationStrategy, GeolocationStrategyDelegate<*>>,
        private val currentStrategy: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasSuccess.description to wasSuccess,
            PropertyName.FailureReason.description to failureReason,
            PropertyName.Strategies.description to strategies,
            PropertyName.Strategy.description to currentStrategy,
        )
    )

    /**
     * Holds only the strategy name, under the Strategy key.
     */
    data class RequestedLocation(
        private val strategy: String,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.Strategy.description to strategy,
        )
    )

    /**
     * sdkRequestId is stored under its own SdkRequestId key, separate from the RequestId key used
     * by GlobalEvent.
     */
    data class SDKCoordinatesRequested(
        private val wasSuccess: Boolean,
        private val strategy: String,
        private val sdkRequestId: String,
        private val reason: String,
        private val failureReason: String? = null,
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.WasSuccess.description to wasSuccess,
            PropertyName.Strategy.description to strategy,
            PropertyName.SdkRequestId.description to sdkRequestId,
            PropertyName.Reason.description to reason,
            PropertyName.FailureReason.description to failureReason,
        )
    )

    /**
     * Unlike the other payloads that carry a failure reason, this one requires failureReason as a
     * non-null String. wasTimeout is optional and is written as null when omitted.
     */
    data class TrumpError(
        private val failureReason: String,
        private val wasTimeout: Boolean? = null,
        private val strategy: String
    ) : GeoDiagnosticLogProperty(
        mapOf(
            PropertyName.FailureReason.description to failureReason,
            PropertyName.WasTimeout.description to wasTimeout,
            PropertyName.Strategy.description to strategy,
        )
    )
}
