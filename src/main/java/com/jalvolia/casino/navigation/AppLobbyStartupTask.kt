/*
 * Builds the result that tells startup whether the main page has settled. It runs the geolocation
 * check and then the permission check one after the other, each through a one-shot task object
 * that is invoked straight away. Both fields of the result are always filled, because every branch
 * yields a StartupTaskResult.
 */
package com.jalvolia.casino.navigation

import android.content.Context
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.startup.MainPageSettledResult
import com.jalvolia.mobilebase.common.startup.StartupTaskMetaData
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException

// Waits up to 10s for geolocation (unless it already passed) and up to 5s for the permission check;
// a timeout on either becomes a soft failure.
internal suspend fun appLobbyStartupTask(
    metaData: StartupTaskMetaData,
    geoManagerViewModel: GeoManagerViewModel,
    geoErrorViewModel: GeoErrorViewModel,
    startupViewModel: StartupViewModel,
    context: Context,
): MainPageSettledResult {
    // If the location state's status is already true, the fetch is skipped and the step counts as
    // passed.
    val geolocationResult = if (geoManagerViewModel.locationState.value.status) {
        StartupTaskResult.Passed
    } else {
        withTimeoutOrNull(10000L) {
            GeolocationResultTask(geoManagerViewModel, geoErrorViewModel)()
        } ?: StartupTaskResult.SoftFailure(TimeoutException("Blocking Geolocation Fetch Timeout"))
    }
    // This starts only after the geolocation step finishes, so the whole function can take up to
    // about 15 seconds (10000 ms plus 5000 ms).
    val permissionsResult = withTimeoutOrNull(5000L) {
        PermissionResultTask(startupViewModel, context)()
    } ?: StartupTaskResult.SoftFailure(TimeoutException("Permission Check Timeout"))
    val result = MainPageSettledResult(
        geolocationResult = geolocationResult,
        permissionResult = permissionsResult
    )
    return result
}
