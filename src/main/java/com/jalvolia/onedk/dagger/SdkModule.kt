/*
 * Dagger module that supplies tracking objects built from the bridge passed in: a manager that
 * wraps it, and a coordinator with that manager registered.
 */
package com.jalvolia.onedk.dagger

import com.jalvolia.onedk.tracking.EventTrackingBridge
import com.jalvolia.onedk.tracking.OneDkEventTrackingManager
import com.jalvolia.tracking.TrackingCoordinator
import dagger.Module
import dagger.Provides

@Module
class SdkModule(private val eventTrackingBridge: EventTrackingBridge) {

    /**
     * Unscoped, so each request builds a new manager around the same bridge.
     */
    @Provides
    fun providesEventTrackingManager(): OneDkEventTrackingManager {
        return OneDkEventTrackingManager(eventTrackingBridge)
    }

    /**
     * Dagger fills the argument from providesEventTrackingManager, so each coordinator gets its
     * own new manager.
     */
    @Provides
    fun providesTrackingCoordinator(trackingManager: OneDkEventTrackingManager): TrackingCoordinator {
        return TrackingCoordinator().apply {
            registerTrackingManager(trackingManager)
        }
    }
}
