/*
 * Initializes the Playspan SDK each time a manager is constructed and then creates the
 * PlayspanManager that the manager exposes. Every constructor argument goes straight to
 * PlayspanSdk.initialize. The flows carry environment, config, user interaction, authentication
 * status and site experience values into the SDK.
 */
package com.jalvolia.gaming.common.playspan

import android.app.Application
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.PlayspanSdk
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class PlayspanSdkManager(
    application: Application,
    appInfo: PlayspanAppInfo,
    deviceInfo: PlayspanDeviceInfo,
    trackingManager: TrackingManager,
    playspanUXManager: PlayspanUXManager,
    environmentFlow: StateFlow<PlayspanEnvironment>,
    playspanConfigFlow: StateFlow<PlayspanConfig>,
    userInteractionFlow: SharedFlow<UserInteractionEvent>,
    authenticationStatusFlow: StateFlow<PlayspanAuthenticationStatus>,
    siteExperienceFlow: StateFlow<String>,
) {
    /**
     * This is assigned in init only after PlayspanSdk.initialize returns, so it is never created
     * before the SDK has received its inputs. Because it is a var, callers can replace it later.
     */
    var playspanManager: PlayspanManager

    init {
        // The flows are handed over as they are and are not collected here.
        PlayspanSdk.initialize(
            application = application,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            trackingManager = trackingManager,
            playspanUXManager = playspanUXManager,
            environmentFlow = environmentFlow,
            siteExperienceFlow = siteExperienceFlow,
            playspanConfigFlow = playspanConfigFlow,
            userInteractionFlow = userInteractionFlow,
            authenticationStatusFlow = authenticationStatusFlow
        )
        playspanManager = PlayspanManager()
    }
}
