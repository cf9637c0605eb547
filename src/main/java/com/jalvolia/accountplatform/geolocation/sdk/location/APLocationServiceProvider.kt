/*
 * Fetches one device location fix from the fused location provider and turns it into an
 * ApproximateGeolocationQuery that holds only latitude and longitude. The Play services Task
 * callbacks are bridged into a suspending call. Cancelling the coroutine also cancels the pending
 * location request. A null, cancelled or failed result is raised as an exception instead of being
 * returned.
 */
package com.jalvolia.accountplatform.geolocation.sdk.location

import android.annotation.SuppressLint
import android.content.Context
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class APLocationServiceProvider(appContext: Context) : APLocationServiceProviderClient {
    /**
     * The client is created once for each provider instance, from the context passed to the
     * constructor.
     */
    private val locationClient = LocationServices.getFusedLocationProviderClient(appContext)

    /**
     * The lint permission check is suppressed, so location permission must already be granted
     * before this is called.
     */
    @SuppressLint("MissingPermission")
    override suspend fun createApproximateGeoQuery(): ApproximateGeolocationQuery {
        // The request uses balanced power accuracy and waits no longer than the configured
        // soft-check timeout; for example, a 5-second timeout becomes a duration of 5000 ms.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setDurationMillis(APGeolocationConfiguration.configuration.softCheckTimeoutAfter.inWholeMilliseconds)
            .build()

            return suspendCancellableCoroutine { continuation ->
                val cancellationTokenSource = CancellationTokenSource()
                // Linking the coroutine's cancellation to the token makes the in-flight Play
                // services request stop when the caller is cancelled.
                continuation.invokeOnCancellation { cancellationTokenSource.cancel() }
                val currentLocation = locationClient.getCurrentLocation(request, cancellationTokenSource.token)
                currentLocation.addOnSuccessListener { location ->
                    if (location == null) {
                        // A successful task can still deliver null when no fix is obtained. That
                        // case is thrown here rather than returned as null, even though the
                        // interface allows null.
                        continuation.resumeWithException(Exception("Location is null"))
                    } else {
                        // No cleanup handler is passed, because a location that arrives after
                        // cancellation holds nothing to release.
                        continuation.resume(
                            ApproximateGeolocationQuery(
                                latitude = location.latitude,
                                longitude = location.longitude
                            ),
                            null
                        )
                    }
                }.addOnCanceledListener {
                    continuation.resumeWithException(Exception("Location request cancelled"))
                }.addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
            }
    }
}
