/*
 * Records geolocation failures from an event flow into two shared holders: the latest
 * GeolocationError, and the GeoStatusResult that GeoManagerHelper builds from the same event. Only
 * Error and ErrorWithRetry events write to them. Any other event leaves both holders as they were,
 * and a later failure event overwrites an earlier one.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.mobilebase.geo.manager.GeoManagerHelper
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [APGeolocationEvent] while checking geolocation.
 */
internal class GeolocationErrorCollector(
    private val geolocationError: AtomicReference<GeolocationError?>,
    private val geolocationResult: Ref.ObjectRef<GeoManagerHelper.GeoStatusResult?>
) : FlowCollector<APGeolocationEvent> {

    override suspend fun emit(event: APGeolocationEvent) {
        // Locking on the error reference keeps each result and error update paired for any reader
        // that locks the same object.
        synchronized(geolocationError) {
            when (event) {
                is APGeolocationEvent.Error -> {
                    geolocationResult.element = GeoManagerHelper.handleResult(event)
                    geolocationError.set(event.error)
                }
                is APGeolocationEvent.ErrorWithRetry -> {
                    geolocationResult.element = GeoManagerHelper.handleResult(event)
                    geolocationError.set(event.error)
                }
                else -> {}
            }
        }
    }
}
