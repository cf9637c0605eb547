/*
 * Wires the MarketingPlatformSdk to the app's configuration, authentication and tracking. App and
 * device info are read once from the current app config value when initialize runs, whereas
 * environment, site experience and auth state are handed over as flows so the SDK sees later
 * changes. The auth flow is derived by collecting the authentication state in a background
 * coroutine.
 */
package com.jalvolia.mobilebase.common.marketingplatform.utils

import android.content.Context
import com.jalvolia.app.DeviceInfo
import com.jalvolia.marketingplatformsdk.MarketingPlatformSdk
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun createMpAppInfoProvider(
    appConfig: AppConfigManager
) = appConfig.stateFlow.value.appInfo

private fun createMpAuthEventFlow(
    authenticationManager: AuthenticationManager
): StateFlow<MPAuthEvent> = MutableStateFlow<MPAuthEvent>(MPAuthEvent.LoggedOut).apply {
    // Collection runs in its own scope on Dispatchers.Default, so the returned flow reads
    // LoggedOut until the first authentication state is mapped.
    CoroutineScope(Dispatchers.Default).launch {
        authenticationManager.stateFlow.collectLatest { state ->
            // Maps the authentication state to a marketing platform auth event.
            val userKey = state.userIdentity?.userKey
            // A missing or empty user key means LoggedOut; for example a null userIdentity gives
            // LoggedOut, while any non-empty key gives LoggedIn with that key.
            value = if (userKey.isNullOrEmpty()) {
                MPAuthEvent.LoggedOut
            } else {
                MPAuthEvent.LoggedIn(userKey)
            }
        }
    }
}

private fun createMpDeviceInfoProvider(
    appConfig: AppConfigManager
): DeviceInfo = with(appConfig.stateFlow.value.deviceInfo) {
    // Copies the current device info field by field into the SDK's DeviceInfo type.
    DeviceInfo(
        deviceModel = deviceModel,
        deviceMake = deviceMake,
        systemName = systemName,
        systemVersion = systemVersion,
        adId = adId,
        deviceId = deviceId,
        deviceInstallKey = deviceInstallKey,
        deviceKey = deviceKey
    )
}

private fun createMpEventTrackingBridge(
    trackingManager: TrackingManager
) = object : TrackingManager {
    override fun trackEvent(event: Event) {
        trackingManager.trackEvent(event)
    }
}

fun MarketingPlatformSdk.initialize(
    context: Context,
    appConfig: AppConfigManager,
    authenticationManager: AuthenticationManager,
    trackingManager: TrackingManager
) {
    initialize(
        context = context,
        appInfo = createMpAppInfoProvider(appConfig),
        deviceInfo = createMpDeviceInfoProvider(appConfig),
        environmentFlow = appConfig.environmentFlow,
        siteExperienceFlow = appConfig.siteExperienceFlow,
        mpAuthFlow = createMpAuthEventFlow(authenticationManager),
        eventTrackingManager = createMpEventTrackingBridge(trackingManager)
    )
}
