/*
 * Produces the StartupEnvironment binding from navigation, permissions, application Context, geo,
 * data store and feature configuration dependencies. Unlike every other factory here, get resolves
 * five of its six providers but forwards the PermissionsManager provider itself.
 * StartupModule.INSTANCE therefore decides whether and when a PermissionsManager is obtained. The
 * static provideStartupEnvironment delegates to that module and enforces a non-null result.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import javax.inject.Provider;

public final class StartupModule_ProvideStartupEnvironmentFactory implements Provider<StartupEnvironment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * Holds the six providers without resolving any, so none of the dependencies are built at
   * construction.
   */
  public StartupModule_ProvideStartupEnvironmentFactory(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  @Override
  public StartupEnvironment get() {
    // Arguments are evaluated left to right, so NavigationManager is resolved first. The
    // permissions provider is passed unresolved, so no PermissionsManager is requested here. Any
    // cost or failure of creating one is put off to whatever StartupModule does with the provider.
    return provideStartupEnvironment(navigationManagerProvider.get(), permissionsManagerProvider, applicationContextProvider.get(), geoAppManagerProvider.get(), dataStoreManagerProvider.get(), featureConfigurationCoordinatorProvider.get());
  }

  /**
   * Mirrors the constructor; providers must appear in the same order as the constructor's
   * parameters.
   */
  public static StartupModule_ProvideStartupEnvironmentFactory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<Context> applicationContextProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new StartupModule_ProvideStartupEnvironmentFactory(navigationManagerProvider, permissionsManagerProvider, applicationContextProvider, geoAppManagerProvider, dataStoreManagerProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Takes the permissions provider, not an instance, so direct callers must supply a
   * Provider<PermissionsManager>.
   */
  public static StartupEnvironment provideStartupEnvironment(
      NavigationManager navigationManager,
      Provider<PermissionsManager> permissionsManagerProvider, Context applicationContext,
      GeoAppManager geoAppManager, DataStoreManager dataStoreManager,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    StartupEnvironment startupEnvironment = StartupModule.INSTANCE.provideStartupEnvironment(navigationManager, permissionsManagerProvider, applicationContext, geoAppManager, dataStoreManager, featureConfigurationCoordinator);
    // Throws NullPointerException if the module returns null, so get never yields a null
    // environment.
    Preconditions.checkNotNullFromProvides(startupEnvironment);
    return startupEnvironment;
  }
}
