/*
 * Declares a contract of suspend checks that a caller awaits before going on, each returning a
 * Boolean, a PermissionEvent or nothing, next to initialize and dispose, which take the hosting
 * ComponentActivity. An extension on GeolocationError turns every error into a short label for
 * logs or debug display. It appends the error code title or the message for the errors that carry
 * one.
 */
package com.jalvolia.gaming.common.utils

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import kotlin.time.Duration

interface GamingGatedActionUtility {
    fun initialize(activity: ComponentActivity)
    fun dispose(activity: ComponentActivity)
    /**
     * Both parameters have defaults, so callers may pass only a timeout, only an action, or
     * neither, in which case the action is an empty suspend lambda.
     */
    suspend fun requirePlayspan(
        playspanTimeout: Duration? = null,
        action: suspend () -> Unit = {},
    ): Boolean
    suspend fun requirePlaystoreNotRestricted(): Boolean
    suspend fun requirePlayspanNotRestricted(): Boolean
    suspend fun triggerCorrectiveActionsForPoker(permission: Permission, parameters: List<String>, callOrigin: String, activity: ComponentActivity): PermissionEvent
    suspend fun requirePermissions(permission: Permission): PermissionEvent
    suspend fun onAPResult(result: APResult?)
    suspend fun requireHardGeolocation(
        requestType: GeoLocationRequestType
    )

}

fun GeolocationError.debugReason(): String {
    // The when is an expression with no else branch, so it must cover every GeolocationError case,
    // and adding a new case fails compilation until a label is added here.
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
