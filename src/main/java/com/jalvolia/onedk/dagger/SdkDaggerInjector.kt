/*
 * Builds the Dagger component around the given tracking bridge during construction and publishes
 * it through DaggerInjectorProvider, replacing any earlier one.
 */
package com.jalvolia.onedk.dagger

import com.jalvolia.onedk.tracking.EventTrackingBridge

class SdkDaggerInjector(eventTrackingBridge: EventTrackingBridge) {

    init {
        val component: SdkComponent = DaggerSdkComponent.builder()
            .sdkModule(SdkModule(eventTrackingBridge))
            .build()
        DaggerInjectorProvider.setInjector(component)
    }
}
