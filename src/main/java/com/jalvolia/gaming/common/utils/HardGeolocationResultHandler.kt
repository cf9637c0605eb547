/*
 * Turns troubleshooter results into a one-shot Boolean outcome by completing the shared deferred:
 * true on Success, false on SheetClosedWithFailure.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Handles [GeoErrorResult] for hard geolocation.
 */
internal class HardGeolocationResultHandler(
    private val deferred: CompletableDeferred<Boolean>
) : (GeoErrorResult) -> Unit {

    override fun invoke(result: GeoErrorResult) {
        // Other results leave the deferred pending; once it is completed, later complete calls
        // have no effect, so the first decisive result wins.
        when (result) {
            GeoErrorResult.Success -> {
                deferred.complete(true)
            }
            GeoErrorResult.SheetClosedWithFailure -> {
                deferred.complete(false)
            }
            else -> {}
        }
    }
}
