package com.jalvolia.tracking.util

import com.jalvolia.tracking.TrackingCoordinator
import th.f1_2

interface TrackingProvider {
    /**
     * Declared var, so the held coordinator can be replaced after construction.
     */
    var trackingCoordinator: f1_2<TrackingCoordinator>
}
