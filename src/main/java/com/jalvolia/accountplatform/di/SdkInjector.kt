/*
 * Builds the SDK's Dagger graph as soon as an instance is constructed, using the constructor
 * arguments as instances bound into the graph. It then hands the graph to InjectorProvider. Code
 * that reads the injector through InjectorProvider therefore sees this graph only after the
 * constructor has run.
 */
package com.jalvolia.accountplatform.di

import android.app.Application
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

/**
 * Main point of injection for Account Platform internals.
 */
class SdkInjector(
    application: Application,
    appInfo: APAppInfo,
    deviceInfo: APDeviceInfo,
    siteExperience: StateFlow<String>,
    environmentFlow: StateFlow<APEnvironment>,
    logoutConfig: LogoutConfig,
    localStorage: LocalStorage,
    trackingManager: TrackingManager,
    promoManager: PromoManager,
) {
    init {
        // Setter order does not matter to Dagger, but omitting any of these calls makes build()
        // throw.
        val component = DaggerSdkComponent.builder()
            .application(application)
            .setAppInfo(appInfo)
            .setDeviceInfo(deviceInfo)
            .setSiteExperience(siteExperience)
            .setEnvironmentFlow(environmentFlow)
            .setLocalStorage(localStorage)
            .setLogoutConfig(logoutConfig)
            .setTrackingManager(trackingManager)
            .setPromoManager(promoManager)
            .build()

        // The class keeps no reference to the component, so this call is the only way the graph
        // reaches the rest of the SDK.
        InjectorProvider.setInjector(component)
    }
}
