/*
 * Builds the SDK component; the SdkDaggerInjector constructor registers it, so the created
 * instance is not kept.
 */
package com.jalvolia.onedk.dagger

import com.jalvolia.onedk.tracking.EventTrackingBridge

object OneDKSdkInitializer {
    fun initialize(eventTrackingBridge: EventTrackingBridge) {
        SdkDaggerInjector(eventTrackingBridge)
    }
}
