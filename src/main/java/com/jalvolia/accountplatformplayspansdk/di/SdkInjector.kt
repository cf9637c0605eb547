package com.jalvolia.accountplatformplayspansdk.di

import android.app.Application

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager
import com.jalvolia.tracking.TrackingManager

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point of the Playspan DI framework
 * @param application the Android application object
 * @param appInfo struct containing application information for Playspan resources
 * @param deviceInfo struct containing device information
 * @param trackingManager tracking manager for communicating the user experience with tracking stacks
 * @param playspanUXManager user interface facing manager for user specific interface with SDKs
 * @param environmentFlow Flow with current Environment information for Playspan configuration
 * @param siteExperienceFlow Flow with current SiteExperience
 * @param playspanConfigFlow Flow with Playspan Config information
 * @param userInteractionFlow Flow with user interactions
 * @param authenticationStatusFlow Flow with current Playspan Authentication Status
 * @param financialManager Internal financial manager
 * @param sessionTimerManager manager for controlling the session timers and reminders
 * @param actorChannel A channel representing the state of the Playspan Actor
 */
internal class SdkInjector(
    application: Application,
    appInfo: PlayspanAppInfo,
    deviceInfo: PlayspanDeviceInfo,
    trackingManager: TrackingManager,
    playspanUXManager: PlayspanUXManager,
    environmentFlow: StateFlow<PlayspanEnvironment?>,
    siteExperienceFlow: StateFlow<String>,
    playspanConfigFlow: StateFlow<PlayspanConfig?>,
    userInteractionFlow: SharedFlow<UserInteractionEvent?>,
    authenticationStatusFlow: StateFlow<PlayspanAuthenticationStatus?>,
    financialManager: PlayspanFinancialManager,
    sessionTimerManager: SessionTimerManager,
    actorChannel: Channel<String>
) {
    /**
     * The graph is built as a side effect of construction. The component goes straight into
     * InjectorProvider, and this object keeps no reference to it or to its constructor arguments.
     * InjectorProvider.instance throws until this init has run. Constructing another SdkInjector
     * replaces the global component, so later lookups get fresh singletons rather than those from
     * the earlier graph.
     */
    init {
        // All thirteen setters are chained here. Dropping one still compiles but makes build()
        // throw IllegalStateException at runtime.
        InjectorProvider.setInjector(
            DaggerSdkComponent
                .builder()
                .setApplication(application)
                .setEnvironmentFlow(environmentFlow)
                .setSiteExperienceFlow(siteExperienceFlow)
                .setAppInfo(appInfo)
                .setDeviceInfo(deviceInfo)
                .setTrackingManager(trackingManager)
                .setPlayspanUXManager(playspanUXManager)
                .setPlayspanConfigFlow(playspanConfigFlow)
                .setUserInteractionFlow(userInteractionFlow)
                .setAuthenticationStatusFlow(authenticationStatusFlow)
                .setFinancialManager(financialManager)
                .setSessionTimerManager(sessionTimerManager)
                .setActorChannel(actorChannel)
                .build()
        )
    }
}
