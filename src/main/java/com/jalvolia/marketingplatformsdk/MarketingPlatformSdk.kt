/*
 * Serves as the SDK's single entry point, where initialize builds an SdkInjector from the host
 * app's context, app and device info, environment, site experience and auth flows, and its
 * tracking manager. The older initialize overload logs an error and forwards to the newer one with
 * an auth flow fixed at LoggedOut. A private flag turns repeated initialize calls into no-ops, so
 * only the first call's arguments take effect. Managers are then fetched on demand, with
 * promotions coming from InjectorProvider's instance.
 */
package com.jalvolia.marketingplatformsdk

import kotlinx.coroutines.flow.MutableStateFlow
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.di.SdkInjector
import com.jalvolia.marketingplatformsdk.notification.NotificationManager
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.tracking.TrackingManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.StateFlow
import android.content.Context

/***
 * Main class and entry point for the Marketing Platform SDK (MP SDK).
 */
@Instrumented
object MarketingPlatformSdk {
    /**
     * 1000 ms * 60 * 60 = 3,600,000 ms, the default cache expiry used by both initialize
     * overloads.
     */
    private const val DEFAULT_BLITZ_CACHE_EXPIRY: Long = 1000 * 60 * 60 // 1 hour

    /**
     * A custom getter with no backing field, so every access calls
     * NotificationManager.initialize() again.
     */
    val notificationManager: NotificationManager get() {
        return NotificationManager.initialize()
    }

    fun initialize(
        context: Context,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<Environment>,
        siteExperienceFlow: StateFlow<SiteExperience>,
        eventTrackingManager: TrackingManager,
        blitzCacheExpiryMilliseconds: Long = DEFAULT_BLITZ_CACHE_EXPIRY
    ) {
        // Logs at error level on every call of this overload, pointing callers to the overload
        // that takes an auth flow.
        LogInstrumentation.e(MarketingPlatformSdk::class.simpleName,"Update to use a non-deprecated initialize");

        // The new MutableStateFlow is referenced nowhere else, so nothing can ever emit into it
        // and the auth state seen downstream stays LoggedOut.
        initialize(
            context,
            appInfo,
            deviceInfo,
            environmentFlow,
            siteExperienceFlow,
            MutableStateFlow(MPAuthEvent.LoggedOut),
            eventTrackingManager,
            blitzCacheExpiryMilliseconds
        )
    }

    fun initialize(
        context: Context,
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<Environment>,
        siteExperienceFlow: StateFlow<SiteExperience>,
        mpAuthFlow: StateFlow<MPAuthEvent>,
        eventTrackingManager: TrackingManager,
        blitzCacheExpiryMilliseconds: Long = DEFAULT_BLITZ_CACHE_EXPIRY
    ) {
        // A second call returns here, so a later call with, say, a different environmentFlow is
        // ignored.
        if (isInitialized) {
            return
        }

        // The constructed injector is not kept in this object; only the effects of constructing it
        // are relied on.
        SdkInjector(
            context,
            appInfo,
            deviceInfo,
            environmentFlow,
            siteExperienceFlow,
            mpAuthFlow,
            eventTrackingManager,
            blitzCacheExpiryMilliseconds
        )

        // The flag is set only after the injector is built, so if construction throws, a later
        // initialize call tries again.
        isInitialized = true
    }

    /***
     * Public SDK facing function. Use this function to get access to the PromotionsManager
     */
    fun getPromotionsManager(): PromotionsManager {
        return InjectorProvider.getInstance().promotionsManager()
    }

    private var isInitialized = false
}
