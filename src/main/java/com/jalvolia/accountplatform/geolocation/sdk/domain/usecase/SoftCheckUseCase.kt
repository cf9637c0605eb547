/*
 * Resolves a soft geolocation through the trump repository, preferring device coordinates and
 * falling back to the user's IP. request reads the cached site experience once, tries to build a
 * coordinate query, then calls requestByCoordinates or requestByIP. Both paths store the returned
 * site experience and location and log a success event. A failure on the first attempt triggers
 * one IP retry, and an HTTP error on that retry yields a fallback built from the cache.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery
import com.jalvolia.accountplatform.geolocation.sdk.state.SoftCheckErrorReason
import com.jalvolia.libraries.logging.DkLog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException

internal class SoftCheckUseCase(
    private val trumpRepository: APGeolocationTrumpRepository,
    private val dataStoreRepository: APGeolocationDataStoreRepository,
    private val locationClient: APLocationServiceProviderClient,
    private val geoLogger: GeoLogger,
) {
    /**
     * this will attempt a soft-check. before a soft-check it will request the device coordinates;
     * if they are not available, the soft-check will be done base on the user's IP
     *
     * if the soft-check by IP also fails with an HTTP error, a [SoftGeolocation] carrying the
     * cached site experience and an error status will be returned
     */

    suspend fun request() : SoftGeolocation {
        geoLogger.trackAsyncEvent(GeoLogEvent.GeoSoftCheckRequestedStart)
        // always request coordinates to track whether they are available
        geoLogger.trackAsyncEvent(GeoLogEvent.DeviceCoordinatesRequestedStart)

        // Read before any network call so the same value goes with each soft check and into the
        // exhausted fallback.
        val cachedSiteExperience = dataStoreRepository.getSiteExperience()

        val query = try {
            // Throws if the coroutine is already cancelled, so a cancelled request stops before
            // asking for coordinates; that exception is rethrown below.
            coroutineContext.ensureActive()
            val approximateGeoQuery = locationClient.createApproximateGeoQuery()
            geoLogger.trackAsyncEvent(
                GeoLogEvent.DeviceCoordinatesRequested, GeoDiagnosticLogProperty.DeviceCoordinatesRequested(true).props
            )
            approximateGeoQuery
        } catch (exception: Exception) {
            // Cancellation must propagate instead of being logged as missing coordinates; every
            // other failure becomes a null query, which selects the IP path.
            if(exception is CancellationException) throw exception
            geoLogger.trackAsyncEvent(
                GeoLogEvent.DeviceCoordinatesRequested,
                GeoDiagnosticLogProperty.DeviceCoordinatesRequested(false, exception.message).props
            )
            null
        }

        return try {
            // requestByCoordinates returns a non-null result, so the elvis branch runs only when
            // query is null; a failed coordinate check throws into the catch below.
            val checkGeoStatus = query?.let {
                requestByCoordinates(
                    query = it, cachedSiteExperience = cachedSiteExperience
                )
            } ?: requestByIP(cachedSiteExperience = cachedSiteExperience)
            checkGeoStatus
        } catch (ex: Exception) {
            DkLog.e(TAG, "Request Geolocation SoftCheck Failed", ex)
            // This retry runs even when the first attempt was already by IP, so the IP check can
            // be made twice. Only HttpException is caught; any other exception from the retry
            // leaves request.
            try {
                requestByIP(cachedSiteExperience)
            } catch (ex: HttpException) {
                // Positional flags follow the named order used below: a failed IP request, with
                // the timeout flag set only for status 408.
                geoLogger.trackAsyncEvent(
                    GeoLogEvent.GeoSoftCheckRequested, GeoDiagnosticLogProperty.GeoSoftCheckRequested(
                        false, true, false, ex.code() == HTTP_TIME_OUT_ERROR_CODE, false
                    ).props
                )
                // Location is empty and site experience is the cached one, so callers recognise
                // this case by errorStatus.
                SoftGeolocation(
                    location = "",
                    siteExperience = cachedSiteExperience,
                    isVpn = false,
                    errorStatus = SoftCheckErrorReason.ExhaustedSoftCheckOptions.errorStatus
                )
            }
        }
    }

    /**
     * this method will attempt to request for geolocation based on user coordinates
     *
     * @param query A [ApproximateGeolocationQuery] query to send to the server.
     */
    private suspend fun requestByCoordinates(
        query: ApproximateGeolocationQuery, cachedSiteExperience: String
    ): SoftGeolocation {
        val geolocation = trumpRepository.softCheck(
            approximateGeolocationQuery = query, siteExperience = cachedSiteExperience
        )
        // Storage errors are logged and swallowed, so the network result is still returned; only
        // IOException is caught, and other exceptions reach request's catch.
        try {
            dataStoreRepository.setSiteExperience(geolocation.siteExperience, false)
            dataStoreRepository.setLocation(newLocation = geolocation.location)
        } catch (exception: IOException) {
            DkLog.e(TAG,"error setting site experience and location by coordinates",exception)
        }
        geoLogger.trackAsyncEvent(
            event = GeoLogEvent.GeoSoftCheckRequested,
            properties = GeoDiagnosticLogProperty.GeoSoftCheckRequested(
                wasSuccess = true, wasIPRequested = false, wasCancelled = false, wasTimeout = false, wasFromCache =  false
            ).props
        )
        return geolocation
    }

    /**
     * this method will attempt to request for geolocation based on user current ip address
     */
    private suspend fun requestByIP(cachedSiteExperience: String): SoftGeolocation {
        val geolocation = trumpRepository.softCheck(
            approximateGeolocationQuery = null,
            siteExperience = cachedSiteExperience
        )
        // Same storage order as the coordinate path, site experience then location; a null query
        // is the only difference from that path.
        try {
            dataStoreRepository.setSiteExperience(geolocation.siteExperience, false)
            dataStoreRepository.setLocation(newLocation = geolocation.location)
        } catch (exception: IOException) {
            DkLog.e(TAG, "error setting site experience and location by IP", exception)
        }
        // Reached only when softCheck returned, so a thrown check skips this success event.
        geoLogger.trackAsyncEvent(
            event = GeoLogEvent.GeoSoftCheckRequested,
            properties = GeoDiagnosticLogProperty.GeoSoftCheckRequested(
                wasSuccess = true, wasIPRequested = true, wasCancelled = false, wasTimeout = false, wasFromCache =  false
            ).props
        )
        return geolocation
    }

   companion object {
       private const val TAG = "SoftCheckUseCase"
       /**
        * 408 is the HTTP Request Timeout status; only that code sets the timeout flag in the
        * fallback event.
        */
       private const val HTTP_TIME_OUT_ERROR_CODE = 408
   }
}
