/*
 * Adapts the callback-based geo error manager to the permissions SDK's suspending geolocate: it
 * sends a forced request and suspends until the callback reports success or a failure result.
 */
package com.jalvolia.mobilebase.playspan.redux.managers

import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorResult
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import kotlinx.coroutines.CompletableDeferred

class PermissionsGeolocationManagerImpl(private val geoErrorManager: IGeoErrorManager) :
    PermissionsGeolocationManager {
    override suspend fun geolocate(showUi: Boolean): Boolean {
        // Connects the callback to the suspended caller; only the first complete call takes
        // effect, so later callbacks do not change the result.
        val deferred = CompletableDeferred<Boolean>()
        val requestType = GeoLocationRequestType.Forced("CorrectiveAction")

        geoErrorManager.requestGeolocation(
            requestType,
            true,
            showUi
        ) { errorResult ->
            when (errorResult) {
                GeoErrorResult.Success -> {
                    deferred.complete(true)
                }

                GeoErrorResult.SheetClosedWithFailure,
                GeoErrorResult.FailedAndSheetOpen -> {
                    deferred.complete(false)
                }

                else -> { /* wait further */ }
            }
        }

        // Suspends until a success or failure result arrives; any other result leaves the deferred
        // pending.
        return deferred.await()
    }
}
