/*
 * Supplies an AppMetricsManager built by AppStateModule.providesAppMetricsManager from a
 * DataStoreManager and an AppConfigManager. get() resolves both providers on each call and passes
 * them through the static method, which null-checks the module's result.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager;

import javax.inject.Provider;

public final class AppStateModule_ProvidesAppMetricsManagerFactory implements Provider<AppMetricsManager> {
  private final AppStateModule module;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Resolved on every get(). Whether each metrics manager sees the same AppConfigManager depends
   * on that provider's scope.
   */
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AppStateModule_ProvidesAppMetricsManagerFactory(AppStateModule module,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.module = module;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppMetricsManager get() {
    // dataStoreManagerProvider is called first, then appConfigManagerProvider, matching the module
    // method's parameter order. A failure in the first skips the second.
    return providesAppMetricsManager(module, dataStoreManagerProvider.get(), appConfigManagerProvider.get());
  }

  public static AppStateModule_ProvidesAppMetricsManagerFactory create(AppStateModule module,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new AppStateModule_ProvidesAppMetricsManagerFactory(module, dataStoreManagerProvider, appConfigManagerProvider);
  }

  /**
   * This static form is for callers that hold both dependencies. The module's result is checked by
   * Preconditions.checkNotNullFromProvides, and no instance is cached here.
   */
  public static AppMetricsManager providesAppMetricsManager(AppStateModule instance,
      DataStoreManager dataStoreManager, AppConfigManager appConfigManager) {
    AppMetricsManager appMetricsManager = instance.providesAppMetricsManager(dataStoreManager, appConfigManager);
    // A null result is turned into a NullPointerException here, so no caller gets a null manager.
    Preconditions.checkNotNullFromProvides(appMetricsManager);
    return appMetricsManager;
  }
}
