/*
 * Gets one current location through Play services' fused provider at balanced power accuracy. It
 * reports that location to the registered callbacks as success, or reports failure when the task
 * fails or yields no location. checkGeolocation creates a cancellation source for each call and
 * keeps it in a field. cancel uses that field to stop the pending request before reporting a
 * Cancelling status. Callbacks are read when the task completes, not when it starts, so clearing
 * them first drops the result.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import android.annotation.SuppressLint
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.tasks.CancellationTokenSource

class GooglePlayStrategyDelegate(
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : GooglePlayStrategyDelegateType {

    /**
     * Nullable, so results arriving after clearGeolocationStrategyCallbacks are silently dropped
     * by the safe calls below.
     */
    private var geolocationStrategyCallbacks: GeolocationStrategyCallbacks? = null

    /**
     * Holds the source of the most recent request only; null until the first checkGeolocation.
     */
    private var cancellationToken: CancellationTokenSource? = null

    override fun setGeolocationStrategyCallbacks(callbacks: GeolocationStrategyCallbacks) {
        geolocationStrategyCallbacks = callbacks
    }

    override fun clearGeolocationStrategyCallbacks() {
        geolocationStrategyCallbacks = null
    }

    /**
     * Lint's permission check is suppressed, so callers must hold a location permission before
     * calling.
     */
    @SuppressLint("MissingPermission")
    override fun checkGeolocation(data: GeolocationStrategyData.GooglePlayStrategyData) {
        val source = CancellationTokenSource()
        // Stored before the request starts, so a cancel arriving while the request is pending
        // reaches this token.
        cancellationToken = source

        fusedLocationProviderClient.getCurrentLocation(
            PRIORITY_BALANCED_POWER_ACCURACY,
            source.token
        )
            .addOnSuccessListener { location ->
                if (location == null) {
                    // getCurrentLocation can succeed with no location, so a null fix becomes a
                    // NullLocation failure instead of a success.
                    geolocationStrategyCallbacks?.geolocationFailure(
                        status = GeolocationStatus.Error(
                            error = GeolocationError.GeoStrategyError(
                                message = "No location available",
                                strategyError = "NullLocation"
                            ),
                            userMessage = null,
                            reason = data.reason
                        ),
                        null
                    )
                    // Returns from the listener lambda only, which skips the success report.
                    return@addOnSuccessListener
                }
                // Coordinates are narrowed from Double to Float; near 51 degrees latitude a Float
                // moves in steps of about 0.000004 degrees.
                geolocationStrategyCallbacks?.geolocationSuccess(
                    data = GeolocationData.NativeData(
                        lat = location.latitude.toFloat(),
                        long = location.longitude.toFloat(),
                        reason = data.reason
                    ),
                    null
                )
            }
            .addOnFailureListener { exception ->
                geolocationStrategyCallbacks?.geolocationFailure(
                    status = GeolocationStatus.Error(
                        error = GeolocationError.GeoStrategyError(
                            message = exception.message ?: "An unknown error occurred",
                            strategyError = exception.javaClass.simpleName
                        ),
                        userMessage = null,
                        reason = data.reason
                    ),
                    null
                )
            }
    }

    /**
     * Cancels only the latest request's token and reports Cancelling even if nothing was
     * requested; callbacks stay registered.
     */
    override fun cancel(reason: String) {
        cancellationToken?.cancel()
        geolocationStrategyCallbacks?.geolocationCancelled(
            status = GeolocationStatus.Cancelling(
                reason = reason
            )
        )
    }

    companion object {
        const val GEOLOCATION_DURATION_TIMEOUT_IN_MILLIS = 30000L
        const val MAX_UPDATE_AGE_IN_MILLIS = 60000L
    }
}
