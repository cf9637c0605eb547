/*
 * Contract for a manager that runs geolocation checks and controls the troubleshooter sheet.
 * Callers start a check or open the sheet with a GeoLocationRequestType, close the sheet with a
 * reason, and get builders for specific error cases. Sheet content and loader state are exposed as
 * StateFlows.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder.GeoErrorBuilder
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import kotlinx.coroutines.flow.StateFlow

interface IGeoErrorManager {

    fun listenToGeoEvent()

    /**
     * Returns a function for the caller to keep. If a callback is given, it receives a
     * GeoErrorResult.
     */
    fun requestGeolocation(
        requestType: GeoLocationRequestType,
        forceRequest: Boolean = true,
        showLoading: Boolean = false,
        callback: ((GeoErrorResult) -> Unit)? = null
    ): () -> Unit

    /**
     * show a geoLocation troubleshooter sheet to the user
     */
    fun requestOpen(type: GeoLocationRequestType): () -> Unit

    /**
     * close sheet.
     */
    fun close(reason: String, persistError: Boolean = false)

    fun getBuilderFromErrorCode(errorCode: GeoErrorCode): GeoErrorBuilder
    fun getBaseBuilder(title: String): GeoErrorBuilder
    fun getTimeZoneErrorBuilder(): GeoErrorBuilder
    fun getAccountLockedBuilder(): GeoErrorBuilder
    fun getBetPlacementErrorBuilder(): GeoErrorBuilder
    /**
     * The flow and its value can each be null, so a caller must check both.
     */
    val content: StateFlow<TroubleShooterBuilder?>?
    val loaderState: StateFlow<GeoErrorLoaderState>
    fun waitStatus(ifLoading: Boolean)
}
