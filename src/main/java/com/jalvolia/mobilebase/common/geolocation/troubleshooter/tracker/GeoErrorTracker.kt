/*
 * Records analytics for the restricted-location page by keeping a snapshot of the latest
 * geolocation outcome, permission flag, restriction reason and screen context, and attaching it to
 * flow events sent through the tracking helper. initialize starts collectors that keep the context
 * string and permission flag current, onResult turns each result into a reason and a
 * GeolocationContext, and reset sets per-session flags. Events sent before these calls carry the
 * defaults: an empty context, Idle and DefaultContext. Tap events carry only the component, page
 * and context, not the snapshot.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.LocationCheckingContext
import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GeoErrorTracker(
    private val trackingHelper: TrackingHelper,
) {
    private var isForBetFailure: Boolean = false

    private var shouldShowActiveLocationCheck: Boolean = false

    private var locationCheckingContext: LocationCheckingContext = LocationCheckingContext.DefaultContext

    @Volatile
    private var permissionEnabled: Boolean? = null

    @Volatile
    private var restrictedReason: GeoErrorCode? = null

    @Volatile
    private var geoLocationContext: GeolocationContext = GeolocationContext.Idle

    private val restrictedLocationPage: String = "RestrictedLocationPage"

    @Volatile
    private var context: String = ""

    /**
     * Hosts the collectors started by initialize; each call to initialize launches two more.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    fun reset(
        isForBetFailure: Boolean,
        shouldShowActiveLocationCheck: Boolean,
        checkingContext: LocationCheckingContext,
    ) {
        this.isForBetFailure = isForBetFailure
        this.shouldShowActiveLocationCheck = shouldShowActiveLocationCheck
        this.locationCheckingContext = checkingContext
    }

    fun initialize(
        reasonFlow: StateFlow<String>,
        permissionFlow: SharedFlow<Boolean>,
    ) {
        // Unconfined starts the collector on the calling thread, so the StateFlow's current value
        // is usually applied before initialize returns.
        coroutineScope.launch(Dispatchers.Unconfined) {
            reasonFlow.collect { newReason ->
                // A new context starts without the previous restriction reason
                synchronized(this@GeoErrorTracker) {
                    // The reason is cleared only on a real change: moving from "Login" to
                    // "Deposit" clears it, while the same value keeps it.
                    if (context != newReason) {
                        restrictedReason = null
                        context = newReason
                    }
                }
            }
        }

        coroutineScope.launch {
            // Until the first emission the flag stays null, and getGeoLocationContext treats null
            // like enabled, because only false is checked.
            permissionFlow.collect { enabled ->
                permissionEnabled = enabled
            }
        }
    }

    fun onResult(result: HardGeolocationResult) = synchronized(this) {
        val event = result.event
        geoLocationContext = getGeoLocationContext(result)
        when (event) {
            is APGeolocationEvent.Success,
            is APGeolocationEvent.Update,
            -> restrictedReason = null

            is APGeolocationEvent.Error,
            is APGeolocationEvent.ErrorWithRetry,
            -> restrictedReason = result.errorCode

            // A null event leaves the previous reason in place, though geoLocationContext still
            // becomes Idle, or HighAccuracyNeeded when permission is off.
            null -> {}
        }
    }

    /**
     * Builds on the context field: with context "Login" this sends "Login-Acknowledged".
     */
    fun onAcknowledged() {
        trackEvent(
            context = "$context-Acknowledged",
        )

    }

    fun onRecheckLocation() {
        trackEvent(
            context = "$context-RecheckLocationRequested",
        )

    }

    fun onLocationVerified() {
        trackEvent(
            context = "$context-VerifiedLocation",
        )

    }

    /**
     * The parameter shadows the field, so both the event context and the message use the caller's
     * value.
     */
    fun onAlreadyCheckingLocation(context: String) {
        trackEvent(
            context = "$context-AlreadyCheckingLocation",
            message = GeolocationMessage.AlreadyCheckingLocation(context),
        )

    }

    fun onRecheckLocationClicked(context: String) {
        trackTap(context, Component.RecheckLocationButtonTapped)

    }

    /**
     * Unlike the other tap handlers, this one uses the context field instead of a parameter.
     */
    fun onRateLimited() {
        trackTap(context, Component.RecheckLocationRateLimited)
    }

    fun onWhereToPlayClicked(context: String) {
        trackTap(context, Component.LegalBettingLinkTapped)
    }

    fun onCustomerSupportLinkClicked(context: String) {
        trackTap(context, Component.CustomerSupportLinkTapped)
    }

    fun onClose(context: String) {
        trackTap(context, Component.DismissPage)
    }

    /**
     * With context "Login" this sends "Login-RestrictedLocationPageShown".
     */
    fun onPageShown() {
        trackEvent(
            context = "$context-$restrictedLocationPage" + "Shown",
        )
    }

    /**
     * Checks run in order, so denied permission wins over any event: a Success with permission
     * false gives HighAccuracyNeeded. An error with code CANCELLATION gives GeoCheckCancelled, and
     * any other error gives RestrictedLocation.
     */
    private fun getGeoLocationContext(result: HardGeolocationResult): GeolocationContext {
        return when {
            permissionEnabled == false -> GeolocationContext.HighAccuracyNeeded
            result.event is APGeolocationEvent.Success -> GeolocationContext.VerifiedLocation
            result.event is APGeolocationEvent.Update -> GeolocationContext.CheckingLocation
            result.event is APGeolocationEvent.Error || result.event is APGeolocationEvent.ErrorWithRetry -> {
                if (result.errorCode == GeoErrorCode.CANCELLATION) {
                    GeolocationContext.GeoCheckCancelled
                } else {
                    GeolocationContext.RestrictedLocation
                }
            }

            result.event == null -> GeolocationContext.Idle

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun trackTap(
        context: String,
        component: Component,
    ) {
        // The page suffix is appended here, so "Login" is reported as
        // "Login-RestrictedLocationPage".
        trackingHelper.track(
            eventName = Event.Tap.toString(),
            additionalProperties = toProps(
                mapOf(
                    PropertyKey.Component to component.toString(),
                    PropertyKey.Page to restrictedLocationPage,
                    PropertyKey.Context to "$context-$restrictedLocationPage",
                ),
            ),
        )
    }

    private fun trackEvent(
        context: String,
        message: ContextMessage? = null,
    ) {
        // A null restrictedReason is sent as an empty string through the member extension below.
        // The context is sent both as its ordinal and as its name.
        trackingHelper.track(
            eventName = Event.RestrictedLocationFlow.toString(),
            additionalProperties = toProps(
                mapOf(
                    PropertyKey.Context to context,
                    PropertyKey.IsForBetFailure to isForBetFailure,
                    PropertyKey.RestrictedReason to restrictedReason.toString(),
                    PropertyKey.LocationCheckingContext to locationCheckingContext.name,
                    PropertyKey.ShouldShowActiveLocationCheck to shouldShowActiveLocationCheck,
                    PropertyKey.GeolocationContext to geoLocationContext.ordinal,
                    PropertyKey.GeolocationModuleGeolocationContext to geoLocationContext.name,
                ),
            ),
            message = message,
        )
    }

    private fun toProps(props: Map<PropertyKey, Serializable?>): Map<String, Serializable?> {
        // Keys become the enum constant names, such as "IsForBetFailure".
        return props.mapKeys { it.key.toString() }
    }

    /**
     * This member extension takes precedence over the standard nullable toString, so it returns
     * the code's title, or an empty string when no reason is set.
     */
    private fun GeoErrorCode?.toString(): String {
        return this?.let { it.title } ?: ""
    }

    enum class Event {
        Tap,
        RestrictedLocationFlow,
    }

    enum class PropertyKey {
        Component,
        Page,
        Context,
        GeolocationContext,
        IsForBetFailure,
        RestrictedReason,
        LocationCheckingContext,
        ShouldShowActiveLocationCheck,
        GeolocationModuleGeolocationContext,
    }

    /**
     * The ordinal is reported, so reordering or inserting constants changes the numbers that are
     * sent.
     */
    enum class GeolocationContext {
        Idle,
        CheckingLocation,
        VerifiedLocation,
        RestrictedLocation,
        HighAccuracyNeeded,
        GeoCheckCancelled,
    }

    enum class Component {
        CustomerSupportLinkTapped,
        LegalBettingLinkTapped,
        RecheckLocationRateLimited,
        RecheckLocationButtonTapped,
        DismissPage,
    }
}
