/*
 * Fills seven dependency fields of a DkBootstrapActivity through Dagger's MembersInjector
 * contract. The constructor or create keeps one javax.inject Provider per dependency;
 * injectMembers resolves each with get() and passes the value to the matching static inject
 * method, which assigns it directly to the activity's field. The injector holds no other state, so
 * repeated calls ask every provider again, and any sharing of instances is decided by the
 * providers, not here.
 */
package com.jalvolia.mobilebase.core.bootstraper;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager;
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;
import com.jalvolia.tracking.TrackingCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DkBootstrapActivity_MembersInjector implements MembersInjector<DkBootstrapActivity> {
    private final Provider<AppConfigManager> appConfigManagerProvider;
    /**
     * The field name and the stored type overlap: this Provider yields a BackgroundedProvider
     * object, and that object, not the Provider, is what lands in activity.backgroundedProvider.
     */
    private final Provider<BackgroundedProvider> backgroundedProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    /**
     * Like backgroundedProvider, this supplies a MinAppDataProvider object that is assigned to the
     * activity's minAppDataProvider field.
     */
    private final Provider<MinAppDataProvider> minAppDataProvider;
    private final Provider<OfflineTrackingManager> offlineTrackingManagerProvider;
    private final Provider<StartupEnvironment> startupEnvironmentProvider;
    private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

    /**
     * Parameter order starts with the app config manager and ends with the min-app data provider;
     * injectMembers resolves the providers in this same order, which differs from the alphabetical
     * field order.
     */
    public DkBootstrapActivity_MembersInjector(Provider<AppConfigManager> appConfigManagerProvider, Provider<OfflineTrackingManager> offlineTrackingManagerProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<StartupEnvironment> startupEnvironmentProvider, Provider<BackgroundedProvider> backgroundedProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<MinAppDataProvider> minAppDataProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.offlineTrackingManagerProvider = offlineTrackingManagerProvider;
        this.trackingCoordinatorProvider = trackingCoordinatorProvider;
        this.startupEnvironmentProvider = startupEnvironmentProvider;
        this.backgroundedProvider = backgroundedProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.minAppDataProvider = minAppDataProvider;
    }

    /**
     * Mirrors the constructor's parameter order and adds no validation, so a null provider is
     * reported only when injectMembers calls get() on it.
     */
    public static MembersInjector<DkBootstrapActivity> create(Provider<AppConfigManager> appConfigManagerProvider, Provider<OfflineTrackingManager> offlineTrackingManagerProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<StartupEnvironment> startupEnvironmentProvider, Provider<BackgroundedProvider> backgroundedProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<MinAppDataProvider> minAppDataProvider) {
        return new DkBootstrapActivity_MembersInjector(appConfigManagerProvider, offlineTrackingManagerProvider, trackingCoordinatorProvider, startupEnvironmentProvider, backgroundedProvider, coroutineScopeProvider, minAppDataProvider);
    }

    /**
     * Static inject methods assign one field each, so the activity fields must be non-private;
     * they allow a single dependency to be set without any provider.
     */
    public static void injectAppConfigManager(DkBootstrapActivity activity, AppConfigManager appConfigManager) {
        activity.appConfigManager = appConfigManager;
    }

    public static void injectBackgroundedProvider(DkBootstrapActivity activity, BackgroundedProvider backgroundedProvider) {
        activity.backgroundedProvider = backgroundedProvider;
    }

    public static void injectCoroutineScope(DkBootstrapActivity activity, CoroutineScope coroutineScope) {
        activity.coroutineScope = coroutineScope;
    }

    public static void injectMinAppDataProvider(DkBootstrapActivity activity, MinAppDataProvider minAppDataProvider) {
        activity.minAppDataProvider = minAppDataProvider;
    }

    public static void injectOfflineTrackingManager(DkBootstrapActivity activity, OfflineTrackingManager offlineTrackingManager) {
        activity.offlineTrackingManager = offlineTrackingManager;
    }

    public static void injectStartupEnvironment(DkBootstrapActivity activity, StartupEnvironment startupEnvironment) {
        activity.startupEnvironment = startupEnvironment;
    }

    public static void injectTrackingCoordinator(DkBootstrapActivity activity, TrackingCoordinator trackingCoordinator) {
        activity.trackingCoordinator = trackingCoordinator;
    }

    /**
     * If get() throws partway, say on the fourth provider, the app config manager, offline
     * tracking manager and tracking coordinator fields are already set and the remaining three
     * keep their prior values; a null activity throws NullPointerException right after the first
     * get().
     */
    public void injectMembers(DkBootstrapActivity activity) {
        injectAppConfigManager(activity, this.appConfigManagerProvider.get());
        injectOfflineTrackingManager(activity, this.offlineTrackingManagerProvider.get());
        injectTrackingCoordinator(activity, this.trackingCoordinatorProvider.get());
        injectStartupEnvironment(activity, this.startupEnvironmentProvider.get());
        injectBackgroundedProvider(activity, this.backgroundedProvider.get());
        injectCoroutineScope(activity, this.coroutineScopeProvider.get());
        injectMinAppDataProvider(activity, this.minAppDataProvider.get());
    }
}
