/*
 * Times two startup steps, product configuration then host reachability, and reports each to
 * bootstrap analytics. It then routes on the network status, either to the no-network screen or to
 * replaying offline tracking events and finishing product configuration.
 */
package com.jalvolia.mobilebase.core.bootstraper

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.core.util.NetworkStatus
import com.jalvolia.mobilebase.core.util.networkStatus
import com.jalvolia.mobilebase.observability.bootstraper.BootstrapAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the product configuration, then checks that the DK host is reachable before continuing.
suspend fun DkBootstrapActivity.runStartupTasks(scope: CoroutineScope) {
    val start = System.currentTimeMillis()
    val isProductConfigurationSuccess = setupProductConfiguration()
    val duration = System.currentTimeMillis() - start
    BootstrapAnalytics.reportBootstrapStartupTasks("ProductConfiguration", isProductConfigurationSuccess, duration)

    val reachabilityStart = System.currentTimeMillis()
    // Runs on the IO dispatcher, and the function suspends here until the status is known.
    val networkStatus = withContext(Dispatchers.IO) { dkHostUrl.networkStatus() }
    val reachabilityDuration = System.currentTimeMillis() - reachabilityStart
    BootstrapAnalytics.reportBootstrapStartupTasks("NetworkReachability", true, reachabilityDuration)

    when (networkStatus) {
        NetworkStatus.DISCONNECTED -> {
            DkLog.i(scope.TAG, "Jalvolia is not reachable")
            launchNoNetwork("DK servers unreachable")
        }

        NetworkStatus.CONNECTED,
        NetworkStatus.UNDER_MAINTENANCE -> {
            DkLog.i(scope.TAG, "Jalvolia is reachable")
            // Queued offline events are sent before onProductConfigurationFinished runs.
            offlineTrackingManager.onNetworkAvailable().forEach {
                trackingCoordinator.trackEvent(it)
            }
            onProductConfigurationFinished(isProductConfigurationSuccess)
        }

        else -> Unit
    }
}
