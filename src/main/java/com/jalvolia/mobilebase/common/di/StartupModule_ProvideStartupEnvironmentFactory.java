package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import provider.LazyProvider;

/**
 * Builds the StartupEnvironment from navigation, permissions, the application context, geo, the
 * data store and feature configuration.
 */
public final class StartupModule_ProvideStartupEnvironmentFactory implements LazyProvider<StartupEnvironment> {
  private final LazyProvider<NavigationManager> navigationManagerProvider;

  private final LazyProvider<PermissionsManager> permissionsManagerProvider;

  private final LazyProvider<Context> applicationContextProvider;

  private final LazyProvider<GeoAppManager> geoAppManagerProvider;

  private final LazyProvider<DataStoreManager> dataStoreManagerProvider;

  private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public StartupModule_ProvideStartupEnvironmentFactory(
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<PermissionsManager> permissionsManagerProvider,
      LazyProvider<Context> applicationContextProvider,
      LazyProvider<GeoAppManager> geoAppManagerProvider,
      LazyProvider<DataStoreManager> dataStoreManagerProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public StartupEnvironment get() {
    // The PermissionsManager is handed over as its provider and is not resolved here; whether and
    // when it gets resolved is up to the module. The other five are resolved before the module
    // runs. Passing permissionsManagerProvider.get() instead would also need a change to
    // StartupModule's signature.
    return provideStartupEnvironment(navigationManagerProvider.get(), permissionsManagerProvider, applicationContextProvider.get(), geoAppManagerProvider.get(), dataStoreManagerProvider.get(), featureConfigurationCoordinatorProvider.get());
  }

  public static StartupModule_ProvideStartupEnvironmentFactory create(
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<PermissionsManager> permissionsManagerProvider,
      LazyProvider<Context> applicationContextProvider,
      LazyProvider<GeoAppManager> geoAppManagerProvider,
      LazyProvider<DataStoreManager> dataStoreManagerProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new StartupModule_ProvideStartupEnvironmentFactory(navigationManagerProvider, permissionsManagerProvider, applicationContextProvider, geoAppManagerProvider, dataStoreManagerProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Takes the permissions provider, not an instance, so direct callers must supply a
   * LazyProvider<PermissionsManager>.
   */
  public static StartupEnvironment provideStartupEnvironment(
      NavigationManager navigationManager,
      LazyProvider<PermissionsManager> permissionsManagerProvider, Context applicationContext,
      GeoAppManager geoAppManager, DataStoreManager dataStoreManager,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    StartupEnvironment startupEnvironment = StartupModule.INSTANCE.provideStartupEnvironment(navigationManager, permissionsManagerProvider, applicationContext, geoAppManager, dataStoreManager, featureConfigurationCoordinator);
    // The null check comes before the return.
    Utils.throwIfNullProvided(startupEnvironment);
    return startupEnvironment;
  }
}
