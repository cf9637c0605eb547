/*
 * Connects the app to the permissions SDK and the Playspan SDK by converting the app's config and
 * authentication state into the types each SDK expects. Each initializer turns app StateFlows into
 * SDK-specific StateFlows with map and stateIn on one shared IO scope. It then passes them,
 * together with the actor's message channel, to the SDK entry point, and only afterwards calls
 * initialize on the lazily obtained manager. Both SDKs get the same actor channel, so their
 * messages arrive at one actor. Session validation is delegated to the gaming session handler.
 */
package com.jalvolia.mobilebase.playspan.manager

import android.app.Application
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.PlayspanSdk
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.app.AuthenticationStatus
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.permissions.manager.PermissionsInitializer
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor
import com.jalvolia.mobilebase.playspan.redux.managers.PermissionsGeolocationManagerImpl
import com.jalvolia.tracking.TrackingCoordinator
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PlayspanPermissionsPlatform(
    private val appConfigManager: AppConfigManager,
    private val playspanManager: Lazy<PlayspanManager>,
    private val permissionsManager: Lazy<PermissionsManager>,
    private val playspanUXManager: PlayspanUXManager,
    private val gamingSessionHandler: Lazy<GamingSessionHandler>,
    private val playspanPermissionsActor: PlayspanPermissionsActor,
    private val permissionsGeolocationManager: PermissionsGeolocationManagerImpl
) {

    /**
     * Owns every converted StateFlow built here. Because each stateIn uses SharingStarted.Eagerly,
     * its mapping collector starts at once and keeps running for as long as this scope lives, even
     * when no subscriber is present.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Gives the permissions SDK its inputs through PermissionsInitializer, then starts
     * PermissionsManager and creates the gaming session handler.
     */
    fun initializePermissionsSdk(
        application: Application,
        activity: ComponentActivity,
        authenticationStatusFlow: StateFlow<AuthenticationStatus>,
        trackingCoordinator: TrackingCoordinator,
        permissionsConfiguration: PermissionConfiguration,
        onUserInteractionListener: () -> Unit
    ) {
        with(PermissionsInitializer) {
            // stateIn needs a starting value, so the current authentication status is read and
            // converted synchronously. The SDK therefore sees a status immediately instead of
            // waiting for the first collected emission.
            initPermissionsSDK(
                application = application,
                activity = activity,
                appConfigManager = appConfigManager,
                siteExperience = appConfigManager.siteExperienceFlow,
                trackingCoordinator = trackingCoordinator,
                authenticationStatusFlow = authenticationStatusFlow.map {
                    it.toPermissionsAuthenticationStatus()
                }.stateIn(
                    scope = coroutineScope,
                    started = SharingStarted.Eagerly,
                    initialValue = authenticationStatusFlow.value.toPermissionsAuthenticationStatus()
                ),
                permissionsConfiguration = permissionsConfiguration,
                actorChannel = playspanPermissionsActor.messageChannel,
                permissionsGeolocationManager = permissionsGeolocationManager,
                onUserInteractionListener = onUserInteractionListener
            )
        }

        // Called only after initPermissionsSDK has received its flows and channel.
        permissionsManager.get().initialize()
        // The result of get is discarded; the call only forces dagger's Lazy to build the handler
        // at this point.
        gamingSessionHandler.get()
    }

    /**
     * Builds the Playspan inputs from appConfigManager, wraps the authentication flow, initializes
     * PlayspanSdk, and then starts PlayspanManager.
     */
    fun initializePlayspanSDK(
        application: Application,
        userInteractionFlow: SharedFlow<UserInteractionEvent>,
        authenticationStatusFlow: StateFlow<AuthenticationStatus>,
        trackingCoordinator: TrackingCoordinator
    ) {
        // The getters read this@with, which is the config value captured when this line runs. Name
        // and version therefore stay as they were at initialization and do not follow later config
        // updates.
        val appInfo = with(appConfigManager.stateFlow.value) {
            val appOperator = this.appInfo.operator
            object : PlayspanAppInfo {
                override val name: String
                    get() = this@with.appInfo.name

                /**
                 * The operator is mapped on every read but comes from the single capture on the
                 * line above. For example, Operator.Other("x") becomes
                 * PlayspanOperator.Other("x").
                 */
                override val operator: PlayspanOperator
                    get() = when (appOperator) {
                        is Operator.JalvoLia -> PlayspanOperator.JalvoLia
                        is Operator.GoldenNugget -> PlayspanOperator.GoldenNugget
                        is Operator.Other -> PlayspanOperator.Other(appOperator.value)
                    }

                override val version: String
                    get() = this@with.appInfo.versionName
            }
        }

        // Like appInfo, this is a snapshot of the config state at initialization time.
        val deviceInfo = with(appConfigManager.stateFlow.value) {
            object : PlayspanDeviceInfo {
                override val deviceModel: String
                    get() = this@with.deviceInfo.deviceModel

                override val systemName: String
                    get() = this@with.deviceInfo.systemName

                override val systemVersion: String
                    get() = this@with.deviceInfo.systemVersion
            }
        }

        // Unlike the snapshots above, this flow and the two below follow every later update of
        // appConfigManager.stateFlow. Each one is seeded with the current value so it never starts
        // empty.
        val environmentFlow = appConfigManager.stateFlow.map {
            it.environment.toPlayspanEnvironment()
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            appConfigManager.stateFlow.value.environment.toPlayspanEnvironment()
        )

        // Only the name string of the site experience is passed to the SDK.
        val siteExperienceFlow = appConfigManager.stateFlow.map {
            it.siteExperience.name
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            appConfigManager.stateFlow.value.siteExperience.name
        )

        val playspanConfigFlow = appConfigManager.stateFlow.map {
            it.playspanConfig
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            appConfigManager.stateFlow.value.playspanConfig
        )

        // All three config flows come from the same stateFlow, so one config change can emit on
        // each of them.
        PlayspanSdk.initialize(
            application = application,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            trackingManager = trackingCoordinator,
            playspanUXManager = playspanUXManager,
            environmentFlow = environmentFlow,
            siteExperienceFlow = siteExperienceFlow,
            playspanConfigFlow = playspanConfigFlow,
            userInteractionFlow = userInteractionFlow,
            authenticationStatusFlow = authenticationStatusFlow.map {
                it.toPlayspanAuthenticationStatus()
            }.stateIn(
                scope = coroutineScope,
                started = SharingStarted.Eagerly,
                initialValue = authenticationStatusFlow.value.toPlayspanAuthenticationStatus()
            ),
            actorChannel = playspanPermissionsActor.messageChannel
        )

        // Runs after PlayspanSdk.initialize, so the manager starts once the SDK holds its flows.
        playspanManager.get().initialize()
    }

    /**
     * There is no else branch, so adding a new AuthenticationStatus subtype requires a matching
     * branch here.
     */
    private fun AuthenticationStatus.toPlayspanAuthenticationStatus(): PlayspanAuthenticationStatus =
        when (this) {
            is AuthenticationStatus.LoggedIn -> PlayspanAuthenticationStatus.LoggedIn
            is AuthenticationStatus.LoggedOut -> PlayspanAuthenticationStatus.LoggedOut
        }

    /**
     * Any value other than PROD or PREPROD falls into the else branch and maps to TEST.
     */
    private fun Environment.toPlayspanEnvironment() = when (this) {
        Environment.PROD -> PlayspanEnvironment.PROD
        Environment.PREPROD -> PlayspanEnvironment.PREPROD
        else -> PlayspanEnvironment.TEST
    }

    /**
     * Suspends until the handler finishes validating. If the permissions initializer has not
     * already created the handler, dagger's Lazy builds it on this first get.
     */
    suspend fun validateSession() {
        gamingSessionHandler.get().validateSession()
    }
}
