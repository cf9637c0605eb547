/*
 * Builds the SDK's Dagger component from the caller's context, app and device info, environment,
 * site-experience and auth-event flows, tracking manager and cache duration, then registers it
 * with InjectorProvider. All work runs in init and the instance keeps no fields, so construction
 * is a one-shot setup step.
 */
package com.jalvolia.marketingplatformsdk.di

import android.content.Context
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the SDK's dependency graph and registers it with [InjectorProvider].
 */
internal class SdkInjector(
    context: Context,
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    siteExperienceFlow: StateFlow<SiteExperience>,
    authEventFlow: StateFlow<MPAuthEvent>,
    eventTrackingManager: TrackingManager,
    blitzCacheDurationMs: Long,
) {

    init {
        val sdkComponent: SdkComponent = DaggerSdkComponent.builder()
            .context(context)
            .setAppInfo(appInfo)
            .setDeviceInfo(deviceInfo)
            .setEnvironmentFlow(environmentFlow)
            .setSiteExperienceFlow(siteExperienceFlow)
            .setAuthEventFlow(authEventFlow)
            .setEventTrackingManager(eventTrackingManager)
            .setBlitzCacheDurationMs(blitzCacheDurationMs)
            .build()
        // The companion NotificationManager.initialize() fetches its instance through
        // InjectorProvider.getInstance(), so that call relies on this registration having already
        // run.
        InjectorProvider.setInjector(sdkComponent)
    }
}
