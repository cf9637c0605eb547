/*
 * Resets the geolocation SDK after logout. It first cancels any ongoing geolocation in the state
 * machine, then restores the stored geo config to the SDK configuration and clears the stored next
 * recheck time, and finally logs the logout event. This leaves no stored recheck date from the
 * previous session.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.libraries.logging.DkLog

/**
 * This class resets geolocation SDK so that it is ready for the next login
 */
internal class LogOutUseCase(
    private val geolocationStateMachine: GeolocationStateMachine,
    private val persistentStoreRepo: APGeolocationDataStoreRepository,
    private val geoLogger: GeoLogger,
) {
    suspend operator fun invoke() {
        DkLog.i("PlayspanManager", "Geolocation Logout Use Case updatePlayspan()")
        geolocationStateMachine.cancelOngoingGeolocation(
            APGeocomplianceCancelReason.RequestNoLongerNeeded,
            "User Logout"
        )
        persistentStoreRepo.resetGeoConfigToSDKConfig()
        // With the next recheck cleared, anything watching that stored date sees it as missing.
        persistentStoreRepo.clearNextRecheck()
        geoLogger.log(GeoLogEvent.GeoSDKLogout)
    }
}
