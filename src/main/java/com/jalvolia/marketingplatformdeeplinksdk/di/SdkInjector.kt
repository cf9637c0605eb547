/*
 * Builds the SDK's Dagger component as a side effect of construction and publishes it through
 * InjectorProvider, so an SdkInjector must be created before anything calls
 * InjectorProvider.getInstance(). Constructing another one replaces the published component.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di

import android.app.Application
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkHandler
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

internal class SdkInjector(
    trackingManager: TrackingManager,
    deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>,
    deeplinkSingularConfig: DeeplinkSingularConfig,
    deeplinkHandler: DeeplinkHandler,
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    firebaseLogger: FirebaseLogger,
    application: Application,
    attributionConfig: AttributionConfig,
) {
    init {
        // All ten setters are called because build() fails on any bound instance left unset; the
        // order of the calls does not matter.
        val sdkComponent = DaggerSdkComponent.builder()
            .setTrackingManager(trackingManager)
            .setSingularConfig(deeplinkSingularConfig)
            .setSingularAuthEventFlow(deeplinkAuthEventFlow)
            .setSingularDeeplinkManager(deeplinkHandler)
            .setApplication(application)
            .setAppInfo(appInfo)
            .setDeviceInfo(deviceInfo)
            .setEnvironmentFlow(environmentFlow)
            .setFirebaseLogger(firebaseLogger)
            .setAttributionConfig(attributionConfig)
            .build()

        // The component is kept only in InjectorProvider; the SdkInjector object itself holds no
        // reference to it.
        InjectorProvider.setInjector(sdkComponent)
    }
}
