/*
 * Entry point the host calls once it has its app and device details, tracking, UX callbacks and
 * the live environment, site experience, config, user interaction and authentication flows. It
 * passes every argument, plus three optional collaborators, straight into an SdkInjector
 * constructor. The injector is not kept in a field here, so all set-up has to happen while it is
 * being constructed.
 */
package com.jalvolia.accountplatformplayspansdk

import android.app.Application
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.di.SdkInjector
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanBalance
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager
import com.jalvolia.accountplatformplayspansdk.timer.DefaultSessionTimerManager
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

object PlayspanSdk {
    /**
     * Defaults are evaluated on each call. The default session timer wraps the same
     * playspanUXManager passed in. The default actorChannel is a new unbuffered Channel, so a
     * second call builds a second SdkInjector that shares no channel with the first.
     */
    fun initialize(
        application: Application,
        appInfo: PlayspanAppInfo,
        deviceInfo: PlayspanDeviceInfo,
        trackingManager: TrackingManager,
        playspanUXManager: PlayspanUXManager,
        environmentFlow: StateFlow<PlayspanEnvironment>,
        siteExperienceFlow: StateFlow<String>,
        playspanConfigFlow: StateFlow<PlayspanConfig>,
        userInteractionFlow: SharedFlow<UserInteractionEvent>,
        authenticationStatusFlow: StateFlow<PlayspanAuthenticationStatus>,
        financialManager: PlayspanFinancialManager = object : PlayspanFinancialManager {
            // Used when the host supplies no financial manager, so balance queries always yield
            // PlayspanBalance.Companion.getEmpty() and never fail.
            override suspend fun currentBalance(): PlayspanBalance =
                PlayspanBalance.Companion.getEmpty()
        },
        sessionTimerManager: SessionTimerManager = DefaultSessionTimerManager(playspanUXManager),
        actorChannel: Channel<String> = Channel<String>(),
    ) {
        SdkInjector(
            application = application,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            trackingManager = trackingManager,
            playspanUXManager = playspanUXManager,
            environmentFlow = environmentFlow,
            siteExperienceFlow = siteExperienceFlow,
            playspanConfigFlow = playspanConfigFlow,
            userInteractionFlow = userInteractionFlow,
            authenticationStatusFlow = authenticationStatusFlow,
            financialManager = financialManager,
            sessionTimerManager = sessionTimerManager,
            actorChannel = actorChannel
        )
    }
}
