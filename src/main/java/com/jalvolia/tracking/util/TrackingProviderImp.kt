/*
 * Seeds the coordinator flow with a new TrackingCoordinator; both the flow and its value can be
 * replaced.
 */
package com.jalvolia.tracking.util

import kotlinx.coroutines.flow.MutableStateFlow
import com.jalvolia.tracking.TrackingCoordinator

class TrackingProviderImp : TrackingProvider {
    override var trackingCoordinator: MutableStateFlow<TrackingCoordinator> =
        MutableStateFlow(TrackingCoordinator())
}
