/*
 * Factory functions that wire the tracking stack together. The Omnom manager comes first because
 * the Braze and NewRelic managers each take it. The three are registered on one
 * TrackingCoordinator, and the feature and screen load trackers sit on top of that coordinator.
 * The PolicyValidator and BackgroundedProvider made here feed those managers. Each function builds
 * a fresh object on every call, so sharing one instance is left to the caller.
 */
package com.jalvolia.mobilebase.tracking.di

import android.content.Context
import android.content.SharedPreferences
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.tracking.braze.BrazeTrackingManager
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker
import com.jalvolia.mobilebase.tracking.trackers.managers.FeatureLoadTracker
import com.jalvolia.mobilebase.tracking.trackers.managers.ScreenLoadTracker
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import com.jalvolia.mobilebase.tracking.util.BackgroundedProviderImpl
import com.jalvolia.mobilebase.tracking.util.PolicyValidatorImpl
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.api.service.OmnomService
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.tracking.util.TrackingProvider
import com.jalvolia.tracking.util.TrackingProviderImp
import kotlinx.coroutines.CoroutineScope

object TrackingModule {
    fun providesTrackingCoordinator(
        omnomTrackingManager: OmnomTrackingManager,
        brazeTrackingManager: BrazeTrackingManager,
        newRelicTrackingManager: NewRelicTrackingManager,
        trackingProvider: TrackingProvider,
    ): TrackingCoordinator {
        // Managers are registered in this order: Omnom, Braze, then NewRelic.
        val trackingCoordinator = TrackingCoordinator()
        trackingCoordinator.registerTrackingManager(omnomTrackingManager)
        trackingCoordinator.registerTrackingManager(brazeTrackingManager)
        trackingCoordinator.registerTrackingManager(newRelicTrackingManager)

        // Publishes the coordinator through the provider's mutable value, so code holding only the
        // TrackingProvider can reach it. All three managers are registered before it is published.
        trackingProvider.trackingCoordinator.value = trackingCoordinator

        return trackingCoordinator
    }

    fun providesTrackingProvider(): TrackingProvider = TrackingProviderImp()

    /**
     * Each call constructs a new OmnomTrackingManagerProvider. That provider reads or creates the
     * stored installation id and registers its own environment, site-experience and login
     * listeners. Only the manager is returned.
     */
    fun providesOmnomTrackingManager(
        appConfigManager: AppConfigManager,
        context: Context,
        backgroundedProvider: BackgroundedProvider,
        omnomService: OmnomService,
        authenticationManager: AuthenticationManager,
        productInfo: ProductInfo,
        policyValidator: PolicyValidator,
        sharedPreferences: SharedPreferences,
    ): OmnomTrackingManager {
        return OmnomTrackingManagerProvider(
            context,
            sharedPreferences,
            appConfigManager,
            productInfo,
            authenticationManager,
            policyValidator,
            omnomService,
            backgroundedProvider,
        ).omnomTrackingManager
    }

    fun providesBrazeTrackingManager(
        context: Context,
        appConfigManager: AppConfigManager,
        authenticationManager: AuthenticationManager,
        geoAppManager: GeoAppManager,
        policyValidator: PolicyValidator,
        omnomTrackingManager: OmnomTrackingManager,
        productInfo: ProductInfo,
    ): BrazeTrackingManager {
        // Trigger actions are spaced at least one second apart. An in-app message is not shown if
        // the current user differs from the one it was triggered for.
        val brazeConfig = BrazeConfig.Builder()
            .setTriggerActionMinimumTimeIntervalSeconds(1)
            .setShouldPreventInAppMessageDisplayForDifferentUsers(true)
            .build()

        // Configuration is applied before getInstance so that the instance fetched below is built
        // with these settings.
        Braze.configure(context, brazeConfig)

        val brazeTrackingManager = BrazeTrackingManager(
            Braze.getInstance(context),
            context,
            appConfigManager,
            authenticationManager,
            geoAppManager = geoAppManager,
            policyValidator = policyValidator,
            omnomTrackingManager = omnomTrackingManager,
            productInfo = productInfo,
        )

        // Only a user already signed in at this point gets a key here. Nothing in this function
        // follows later identity changes.
        authenticationManager
            .stateFlow
            .value
            .userIdentity
            ?.let { brazeTrackingManager.setUserKey(userKey = it.userKey) }

        return brazeTrackingManager
    }

    /**
     * Takes the Omnom manager as a dependency, so that manager must be provided first.
     */
    fun providesNewRelicTrackingManager(
        appConfigManager: AppConfigManager,
        authenticationManager: AuthenticationManager,
        geoAppManager: GeoAppManager,
        policyValidator: PolicyValidator,
        featureConfigurationCoordinator: FeatureConfigurationCoordinator,
        dataStoreManager: SimpleDataStoreManager,
        productInfo: ProductInfo,
        omnomTrackingManager: OmnomTrackingManager,
    ): NewRelicTrackingManager {
        return NewRelicTrackingManager(
            appConfigManager,
            authenticationManager,
            geoAppManager,
            policyValidator,
            featureConfigurationCoordinator,
            dataStoreManager,
            productInfo,
            omnomTrackingManager,
        )
    }

    fun providesOfflineTrackingManager(): OfflineTrackingManager = OfflineTrackingManager()

    /**
     * Needs the coordinator, so it comes after providesTrackingCoordinator. The screen load
     * tracker in turn depends on this tracker.
     */
    fun providesFeatureLoadTracker(
        trackingCoordinator: TrackingCoordinator,
        navigationManager: NavigationManager,
    ): IFeatureLoadTracker {
        return FeatureLoadTracker(trackingCoordinator, navigationManager)
    }

    /**
     * Argument order differs from parameter order: the tracker receives featureLoadTracker first,
     * then navigationManager, then the scope.
     */
    fun providesScreenLoadTracker(
        navigationManager: NavigationManager,
        featureLoadTracker: IFeatureLoadTracker,
        coroutineScope: CoroutineScope,
    ): IScreenLoadTracker {
        return ScreenLoadTracker(featureLoadTracker, navigationManager, coroutineScope)
    }

    /**
     * Built from the feature configuration coordinator. Validators of this type are passed to the
     * Omnom, Braze and NewRelic managers.
     */
    fun providesPolicyValidator(
        featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    ): PolicyValidator {
        return PolicyValidatorImpl(featureConfigurationCoordinator)
    }

    fun providesBackgroundProvider(): BackgroundedProvider {
        return BackgroundedProviderImpl()
    }
}
