package com.jalvolia.mobilebase.appstate.di;

import model.Utils;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager;

import provider.LazyProvider;

/**
 * Requesting the metrics manager also resolves AppConfigManager. Both are fetched on each get(),
 * with the data store resolved first.
 */
public final class AppStateModule_ProvidesAppMetricsManagerFactory implements LazyProvider<AppMetricsManager> {
  private final AppStateModule module;

  private final LazyProvider<DataStoreManager> dataStoreManagerProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public AppStateModule_ProvidesAppMetricsManagerFactory(AppStateModule module,
      LazyProvider<DataStoreManager> dataStoreManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.module = module;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppMetricsManager get() {
    return providesAppMetricsManager(module, dataStoreManagerProvider.get(), appConfigManagerProvider.get());
  }

  public static AppStateModule_ProvidesAppMetricsManagerFactory create(AppStateModule module,
      LazyProvider<DataStoreManager> dataStoreManagerProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new AppStateModule_ProvidesAppMetricsManagerFactory(module, dataStoreManagerProvider, appConfigManagerProvider);
  }

  /**
   * This static form is for callers that hold both dependencies. The module's result is checked by
   * Utils.throwIfNullProvided, and no instance is cached here.
   */
  public static AppMetricsManager providesAppMetricsManager(AppStateModule instance,
      DataStoreManager dataStoreManager, AppConfigManager appConfigManager) {
    AppMetricsManager appMetricsManager = instance.providesAppMetricsManager(dataStoreManager, appConfigManager);
    Utils.throwIfNullProvided(appMetricsManager);
    return appMetricsManager;
  }
}
