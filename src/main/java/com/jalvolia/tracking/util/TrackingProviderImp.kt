package com.jalvolia.tracking.util

import ag.x_2
import com.jalvolia.tracking.TrackingCoordinator
import th.f1_2

class TrackingProviderImp : TrackingProvider {
    /**
     * Each instance starts with its own newly created TrackingCoordinator.
     */
    override var trackingCoordinator: f1_2<TrackingCoordinator> =
        x_2.b(TrackingCoordinator())
}
