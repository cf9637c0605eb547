/*
 * Builds an MbTracker from the provider's tracking coordinator, the policy validator and a
 * caller-supplied coroutine scope.
 */
package com.jalvolia.mobilebase.observability.di

import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.tracking.util.TrackingProvider
import kotlinx.coroutines.CoroutineScope

object TrackingModule {
    fun providesMbTracker(
        trackingProvider: TrackingProvider,
        policyValidator: PolicyValidator,
        scope: CoroutineScope
    ): MbTracker {
        // Only the coordinator is passed on; the TrackingProvider itself is not kept.
        return MbTracker(
            trackingProvider.trackingCoordinator,
            policyValidator,
            scope
        )
    }
}
