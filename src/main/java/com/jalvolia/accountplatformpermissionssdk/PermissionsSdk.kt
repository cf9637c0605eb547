package com.jalvolia.accountplatformpermissionssdk

import android.app.Application
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.di.SdkInjector
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point for initializing the Permissions SDK.
 *
 * This object provides the `initialize` API to configure and activate the SDK's
 * underlying dependency injection and core services.
 */
object PermissionsSdk {

    /**
     * Initializes the Permissions SDK with the required platform, app, and tracking components.
     *
     * Internally, it wires up all dependencies using [SdkInjector] and tracks an initialization event.
     *
     * @param application Application-level context.
     * @param activity ComponentActivity hosting the SDK.
     * @param appInfo Metadata about the app.
     * @param deviceInfo Metadata about the device.
     * @param permissionConfiguration Permission configuration including the primary and optional secondary permissions.
     * @param environment A [StateFlow] representing the current app environment.
     * @param siteExperience A [StateFlow] emitting site experience of the app
     * @param trackingManager Tracker that receives the SDK's analytics events
     * @param authenticationStatusFlow A [StateFlow] that signals changes in authentication state.
     * @param actorChannel A [Channel] (defaulted) used for actor events.
     * @param permissionsGeolocationManager Manager for the underlying location permissions
     * @param onUserInteractionListener Interaction handler for parent application
     */
    fun initialize(
        application: Application,
        activity: ComponentActivity,
        appInfo: PermissionsAppInfo,
        deviceInfo: PermissionsDeviceInfo,
        permissionConfiguration: PermissionConfiguration,
        environment: StateFlow<PermissionsEnvironment>,
        siteExperience: StateFlow<String>,
        trackingManager: TrackingManager,
        authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>,
        actorChannel: Channel<String> = Channel(),
        permissionsGeolocationManager: PermissionsGeolocationManager,
        onUserInteractionListener: () -> Unit,
    ) {
        // A default actorChannel is a new rendezvous Channel for each call, so a send on it
        // suspends until something receives. This overload is chosen only when
        // onUserInteractionListener is passed. Because that parameter has no default, calls that
        // leave it out resolve to the other overload without ambiguity.
        DkLog.i("PermissionsSdk", "Initializing Permissions SDK with SdkInjector")

        // Initialize SDK dependencies
        SdkInjector(
            application = application,
            activity = activity,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            permissionConfiguration = permissionConfiguration,
            environment = environment,
            siteExperience = siteExperience,
            trackingManager = trackingManager,
            authenticationStatusFlow = authenticationStatusFlow,
            actorChannel = actorChannel,
            permissionsGeolocationManager = permissionsGeolocationManager,
            onUserInteractionListener = onUserInteractionListener,
        )

        // The Initialization event is tracked only after the SdkInjector constructor returns. If
        // that constructor throws, no event is sent. Each call to initialize builds a new
        // SdkInjector and tracks another Initialization event, since nothing here stops repeat
        // calls.
        trackingManager.trackEvent(PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("Initialization"))
    }

    /**
     * Initializes the Permissions SDK with the required platform, app, and tracking components,
     * using an empty user interaction listener.
     *
     * @param application Application-level context.
     * @param activity ComponentActivity hosting the SDK.
     * @param appInfo Metadata about the app.
     * @param deviceInfo Metadata about the device.
     * @param permissionConfiguration Permission configuration including the primary and optional secondary permissions.
     * @param environment A [StateFlow] representing the current app environment.
     * @param siteExperience A [StateFlow] emitting site experience of the app
     * @param trackingManager Tracker that receives the SDK's analytics events
     * @param authenticationStatusFlow A [StateFlow] that signals changes in authentication state.
     * @param actorChannel A [Channel] (defaulted) used for actor events.
     * @param permissionsGeolocationManager Manager for the underlying location permissions
     */
    fun initialize(
        application: Application,
        activity: ComponentActivity,
        appInfo: PermissionsAppInfo,
        deviceInfo: PermissionsDeviceInfo,
        permissionConfiguration: PermissionConfiguration,
        environment: StateFlow<PermissionsEnvironment>,
        siteExperience: StateFlow<String>,
        trackingManager: TrackingManager,
        authenticationStatusFlow: StateFlow<PermissionsAuthenticationStatus>,
        actorChannel: Channel<String> = Channel(),
        permissionsGeolocationManager: PermissionsGeolocationManager,
    ) {
        // This message is logged before delegating, and the delegated overload logs its own
        // message too, so one call writes two log lines. The listener passed on is a no-op, so
        // user interactions are ignored. The same actorChannel is forwarded, which means the
        // default Channel created here is the one the SDK receives.
        DkLog.i("PermissionsSdk", "Initializing Permissions SDK")

        // Initialize SDK dependencies
        initialize(
            application = application,
            activity = activity,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            permissionConfiguration = permissionConfiguration,
            environment = environment,
            siteExperience = siteExperience,
            trackingManager = trackingManager,
            authenticationStatusFlow = authenticationStatusFlow,
            actorChannel = actorChannel,
            permissionsGeolocationManager = permissionsGeolocationManager,
            onUserInteractionListener = {},
        )
    }
}
