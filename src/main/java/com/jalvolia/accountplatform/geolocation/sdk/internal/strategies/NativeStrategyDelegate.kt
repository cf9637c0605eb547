/*
 * Gets a single location from the platform LocationManager using the first enabled provider. It
 * reports that location, a setup failure or a cancellation through the registered callbacks.
 * checkGeolocation and cancel share the locationListener field. Each check first unregisters any
 * earlier listener, the new listener unregisters itself on its first fix, and cancel unregisters
 * it before reporting Cancelling. So this instance has at most one listener registered at a time.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.libraries.logging.DkLog

internal class NativeStrategyDelegate(
    private val locationManager: LocationManager
) : NativeStrategyDelegateType {

    /**
     * Read when a fix or failure is delivered, so clearing it before a fix arrives drops the
     * result.
     */
    private var geolocationStrategyCallbacks: GeolocationStrategyCallbacks? = null

    /**
     * Set just before updates are requested; nulled when a fix arrives, on cancel, or at the start
     * of the next check.
     */
    private var locationListener: LocationListener? = null

    override fun setGeolocationStrategyCallbacks(callbacks: GeolocationStrategyCallbacks) {
        geolocationStrategyCallbacks = callbacks
    }

    override fun clearGeolocationStrategyCallbacks() {
        geolocationStrategyCallbacks = null
    }

    /**
     * Success fires for the first location fix of a call, which ends its updates, and is
     * delivered on the main thread.
     */
    @SuppressLint("MissingPermission")
    override fun checkGeolocation(data: GeolocationStrategyData.NativeStrategyData) {
        // Drops any listener from an earlier call, so repeated checks neither stack registrations
        // nor report twice.
        locationListener?.let { locationManager.removeUpdates(it) }
        locationListener = null
        // Uses the first enabled provider
        val mProvider = locationManager.getProviders(true).filterNotNull().firstOrNull()
        // With no enabled provider, nothing is registered and failure is reported at once.
        if (mProvider != null) {
            try {
                // The listener removes whatever the field holds rather than itself directly, so
                // updates stop after the first fix.
                val listener = LocationListener { location ->
                        locationListener?.let { locationManager.removeUpdates(it) }
                        locationListener = null
                        geolocationStrategyCallbacks?.geolocationSuccess(
                            data = GeolocationData.NativeData(
                                lat = location.latitude.toFloat(),
                                long = location.longitude.toFloat(),
                                reason = data.reason
                            ),
                            null
                        )
                    }
                // Must be set before requestLocationUpdates: both the listener and cancel find the
                // registration through this field.
                locationListener = listener
                // A minimum of 500 ms and 0 m lets the first fix through as soon as the provider
                // has one; it is delivered on the main looper whatever thread calls this.
                this.locationManager.requestLocationUpdates(
                    mProvider,
                    MIN_INTERVAL_TIME_IN_MILLIS,
                    MIN_DISTANCE_IN_METERS,
                    listener,
                    Looper.getMainLooper()
                )
            } catch (e: IllegalArgumentException) {
                // IllegalArgumentException must be caught before RuntimeException, its superclass,
                // or this branch could never run.
                DkLog.d(TAG, "No enabled location providers", e)
                geolocationStrategyCallbacks?.geolocationFailure(
                    GeolocationStatus.Error(
                        error = GeolocationError.GeoStrategyError(
                            message = "No enabled location providers",
                            strategyError = e.javaClass.simpleName
                        ),
                        userMessage = "Enable a location provider",
                        reason = data.reason
                    ),
                    null
                )
            } catch (e: RuntimeException) {
                // Any other RuntimeException from registration ends here with the same Looper
                // message, whatever its actual cause.
                DkLog.d(TAG, "Thread this was called with no Looper", e)
                geolocationStrategyCallbacks?.geolocationFailure(
                    GeolocationStatus.Error(
                        error = GeolocationError.GeoStrategyError(
                            message = "Thread this was called with no Looper",
                            strategyError = e.javaClass.simpleName
                        ),
                        userMessage = "An error has occurred",
                        reason = data.reason
                    ),
                    null
                )
            }
        } else {
            // No exception exists on this path, so strategyError carries no class name.
            geolocationStrategyCallbacks?.geolocationFailure(
                status = GeolocationStatus.Error(
                    error = GeolocationError.GeoStrategyError(
                        message = "No enabled location providers",
                        strategyError = ""
                    ),
                    userMessage = "Enable a location provider",
                    reason = data.reason
                ),
                null
            )
        }
    }

    /**
     * Removing the listener first ensures no success can follow the Cancelling report; Cancelling
     * is sent even with no pending request.
     */
    override fun cancel(reason: String) {
        locationListener?.let { locationManager.removeUpdates(it) }
        locationListener = null
        geolocationStrategyCallbacks?.geolocationCancelled(
            status = GeolocationStatus.Cancelling(
                reason = reason
            )
        )
    }

    companion object {
        private const val TAG = "NativeLocationStrategyDelegate"
        /**
         * Zero, so distance moved never holds back an update.
         */
        const val MIN_DISTANCE_IN_METERS = 0F
        const val MIN_INTERVAL_TIME_IN_MILLIS = 500L
    }

}
