/*
 * Builds the SDK's Dagger graph as a side effect of construction and publishes it through
 * InjectorProvider. It first assembles a PermissionDKMobileBaseAppHost from the app info, device
 * info and the two flows, then passes every input to the component builder. setInjector ignores
 * new components while one is held, so constructing a second SdkInjector has no effect unless
 * InjectorProvider.reset ran first.
 */
package com.jalvolia.accountplatformpermissionssdk.di

import android.app.Application

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.tracking.TrackingManager

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.StateFlow

/**
 * Initializes Dagger components for the PermissionsManager class.
 */
internal class SdkInjector(
    application: Application,
    activity: ComponentActivity,
    appInfo: PermissionsAppInfo,
    deviceInfo: PermissionsDeviceInfo,
    permissionConfiguration: PermissionConfiguration,
    environment: StateFlow<PermissionsEnvironment>,
    siteExperience: StateFlow<String>,
    trackingManager: TrackingManager,
    authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>,
    actorChannel: Channel<String>,
    permissionsGeolocationManager: PermissionsGeolocationManager,
    onUserInteractionListener: () -> Unit
) {

    init {
        // The host receives the same flow objects that are also bound into the graph, so both
        // observe the same environment and site-experience values.
        val permissionDKMobileBaseAppHost = PermissionDKMobileBaseAppHost(
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            environment = environment,
            siteExperience = siteExperience
        )

        // DaggerSdkComponent is Dagger's implementation of SdkComponent. Every builder setter is
        // called here, so build() has each bound instance it needs. The geolocation manager passed
        // in is non-null, even though the builder would also accept null.
        val component = DaggerSdkComponent.builder()
            .setApplication(application = application)
            .setActivity(activity = activity)
            .setEnvironment(environment = environment)
            .setSiteExperience(siteExperience = siteExperience)
            .setAppInfo(appInfo = appInfo)
            .setDeviceInfo(deviceInfo = deviceInfo)
            .setPermissionConfiguration(permissionConfiguration = permissionConfiguration)
            .setTrackingManager(trackingManager = trackingManager)
            .setAuthenticationStatusFlow(authenticationStatusFlow = authenticationStatusFlow)
            .setPermissionDKMobileBaseAppHost(permissionDKMobileBaseAppHost = permissionDKMobileBaseAppHost)
            .setActorChannel(channel = actorChannel)
            .setPermissionsGeolocationManager(permissionsGeolocationManager)
            .setOnUserInteractionListener(onUserInteractionListener)
            .build()

        // This must run before any call to InjectorProvider.getInstance, which throws while no
        // component is held.
        InjectorProvider.setInjector(component)
    }
}
