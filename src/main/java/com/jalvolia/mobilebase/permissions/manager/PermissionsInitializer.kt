/*
 * Converts the app's configuration, site experience and authentication types into the permissions
 * SDK's own models and passes them all to PermissionsSdk.initialize in a single call. App and
 * device details are wrapped in anonymous objects that read appConfigManager's state. The
 * environment and site experience are turned into StateFlows collected on a Default-dispatcher
 * scope, so later changes still reach the SDK. The extension function maps the app's
 * authentication status to the SDK type, for callers building authenticationStatusFlow.
 */
package com.jalvolia.mobilebase.permissions.manager

import android.app.Application
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.PermissionsSdk
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsOperator
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.app.AuthenticationStatus
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

object PermissionsInitializer {
    fun initPermissionsSDK(
        application: Application,
        activity: ComponentActivity,
        appConfigManager: AppConfigManager,
        siteExperience: StateFlow<SiteExperience>,
        trackingCoordinator: TrackingCoordinator,
        authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>,
        permissionsConfiguration: PermissionConfiguration,
        actorChannel: Channel<String> = Channel(),
        permissionsGeolocationManager: PermissionsGeolocationManager,
        onUserInteractionListener: () -> Unit
    ) {
        // Both stateIn calls below launch their upstream collectors in this scope. Those flows
        // keep mapping upstream changes for as long as the scope is active.
        val coroutineScope = CoroutineScope(Dispatchers.Default)

        // Only PROD and PREPROD map by name. Any other Environment value falls through to TEST.
        val getPermissionEnvironment: (Environment) -> PermissionsEnvironment = { environment: Environment ->
            when (environment) {
                Environment.PROD -> PermissionsEnvironment.PROD
                Environment.PREPROD -> PermissionsEnvironment.PREPROD
                else -> PermissionsEnvironment.TEST
            }
        }

        // Create a PermissionsAppInfo instance
        val permissionsAppInfo = object : PermissionsAppInfo {
            // These overrides are initialized once, when the object is created. Later changes to
            // appConfigManager's appInfo are therefore not reflected here.
            override val name = appConfigManager.stateFlow.value.appInfo.name
            override val deepLinkPrefix = appConfigManager.stateFlow.value.appInfo.deepLinkPrefix
            // Other is matched before the catch-all so that its stored value is passed through
            // unchanged. Any remaining operator is wrapped as Other using its rawValue.
            override val operator: PermissionsOperator = when (appConfigManager.stateFlow.value.appInfo.operator) {
                is Operator.JalvoLia -> PermissionsOperator.JalvoLia
                is Operator.GoldenNugget -> PermissionsOperator.GoldenNugget
                is Operator.Other -> PermissionsOperator.Other((appConfigManager.stateFlow.value.appInfo.operator as Operator.Other).value)
                else -> PermissionsOperator.Other(appConfigManager.stateFlow.value.appInfo.operator.rawValue)
            }
            override val version = appConfigManager.stateFlow.value.appInfo.versionName
        }

        // Create a PermissionsDeviceInfo instance
        val permissionsDeviceInfo = object : PermissionsDeviceInfo {
            // adId and deviceId are getters, so each read returns the current config value. The
            // fields below are captured once, at construction.
            override val adId: String
                get() = appConfigManager.stateFlow.value.deviceInfo.adId
            override val deviceId: String
                get() = appConfigManager.stateFlow.value.deviceInfo.deviceId
            override val deviceInstallKey: String = appConfigManager.stateFlow.value.deviceInfo.deviceInstallKey
            override val deviceKey: String = appConfigManager.stateFlow.value.deviceInfo.deviceKey
            override val deviceModel: String = appConfigManager.stateFlow.value.deviceInfo.deviceModel
            override val systemName: String = appConfigManager.stateFlow.value.deviceInfo.systemName
            override val systemVersion: String = appConfigManager.stateFlow.value.deviceInfo.systemVersion
        }

        // Each collection subscribes to appConfigManager's state flow and emits the mapped
        // environment for every config it receives. Because a StateFlow never completes, collect
        // suspends until the collecting coroutine is cancelled.
        val environmentFlow: Flow<PermissionsEnvironment> = object : Flow<PermissionsEnvironment> {
            override suspend fun collect(collector: FlowCollector<PermissionsEnvironment>) {
                appConfigManager.stateFlow.collect { appConfig ->
                    collector.emit(getPermissionEnvironment(appConfig.environment))
                }
            }
        }

        // Re-emits each site experience as its name string. This lets the SDK depend only on a
        // String rather than the app's SiteExperience type.
        val stringSiteExperienceFlow: Flow<String> = object : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                siteExperience.collect { siteExperience ->
                    collector.emit(siteExperience.name)
                }
            }
        }

        // SharingStarted.Eagerly starts collecting at once. The initial values are computed from
        // the current state, so the SDK has a value before the first upstream emission arrives.
        // When no actorChannel is supplied, the default creates a new rendezvous Channel for each
        // call.
        PermissionsSdk.initialize(
            application,
            activity,
            permissionsAppInfo,
            permissionsDeviceInfo,
            permissionsConfiguration,
            environmentFlow.stateIn(coroutineScope, SharingStarted.Eagerly, getPermissionEnvironment(appConfigManager.stateFlow.value.environment)),
            stringSiteExperienceFlow.stateIn(coroutineScope, SharingStarted.Eagerly, siteExperience.value.name),
            trackingCoordinator,
            authenticationStatusFlow,
            actorChannel,
            permissionsGeolocationManager,
            onUserInteractionListener
        )
    }

    /**
     * The when has no else branch, so it must cover every subtype of AuthenticationStatus. If
     * another subtype is added, this function stops compiling until a mapping is provided.
     */
    fun AuthenticationStatus.toPermissionsAuthenticationStatus(): PermissionsAuthenticationStatus {
        return when (this) {
            is AuthenticationStatus.LoggedIn -> PermissionsAuthenticationStatus.LoggedIn
            is AuthenticationStatus.LoggedOut -> PermissionsAuthenticationStatus.LoggedOut
        }
    }
}
