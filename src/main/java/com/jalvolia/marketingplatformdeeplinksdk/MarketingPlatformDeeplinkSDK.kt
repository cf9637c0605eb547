package com.jalvolia.marketingplatformdeeplinksdk

import android.app.Application
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.di.InjectorProvider
import com.jalvolia.marketingplatformdeeplinksdk.di.SdkInjector
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.tracking.TrackingManager
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.StateFlow

/**
 * A public-facing singleton for accessing the Marketing Platform Deeplink Android SDK
 */

object MarketingPlatformDeeplinkSDK {

    /**
     * Fetches an instance of the [DeeplinkManager] if the Singular API key and secret are not blank.
     *
     * @return [DeeplinkManager], or null otherwise
     */
    fun getDeeplinkManager(): DeeplinkManager? {
        // Destructuring takes the first two components of the config, the API key and the secret.
        val (apiKey, secret) = InjectorProvider.getInstance().deeplinkSingularConfig()
        // isBlank also rejects empty and whitespace-only values. If either one is blank, the
        // result is null after a warning, even if initialize succeeded.
        if (!apiKey.isBlank() && !secret.isBlank()) {
            return InjectorProvider.getInstance().deeplinkManager()
        }
        LogInstrumentation.w(
            "MPDeeplinkSDK",
            "Cannot instantiate DeeplinkManager. Singular credentials are null."
        )
        return null
    }

    /**
     * Initialize the Marketing Platform Deeplink SDK.
     *
     * @param trackingManager [TrackingManager]
     * @param deeplinkAuthEventFlow flow of [DeeplinkAuthEvent]
     * @param deeplinkSingularConfig [DeeplinkSingularConfig]
     * @param deeplinkHandler [DeeplinkHandler]
     */
    fun initialize(
        trackingManager: TrackingManager,
        deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent>,
        deeplinkSingularConfig: DeeplinkSingularConfig,
        attributionConfig: AttributionConfig,
        deeplinkHandler: DeeplinkHandler,
        application: Application,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<Environment>,
        firebaseLogger: FirebaseLogger,
    ) {
        // The argument order differs from this function's parameters: application and
        // attributionConfig come last. Keep it in step with the SdkInjector constructor.
        SdkInjector(
            trackingManager,
            deeplinkAuthEventFlow,
            deeplinkSingularConfig,
            deeplinkHandler,
            appInfo,
            deviceInfo,
            environmentFlow,
            firebaseLogger,
            application,
            attributionConfig
        )
    }

}
