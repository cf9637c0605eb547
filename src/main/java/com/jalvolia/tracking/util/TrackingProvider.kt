/*
 * Exposes the current TrackingCoordinator as mutable, observable shared state.
 */
package com.jalvolia.tracking.util

import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.flow.MutableStateFlow

interface TrackingProvider {
    var trackingCoordinator: MutableStateFlow<TrackingCoordinator>
}
