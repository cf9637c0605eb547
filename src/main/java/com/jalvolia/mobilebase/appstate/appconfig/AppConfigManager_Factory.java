package com.jalvolia.mobilebase.appstate.appconfig;

import com.jalvolia.redux.Store;

import inject.LazyProvider;

/**
 * Wraps the store from the provider in a new AppConfigManager. The store is looked up on each
 * get(), not when the factory is constructed.
 */
public final class AppConfigManager_Factory implements LazyProvider {
  private final LazyProvider<Store<AppConfigState>> appConfigStoreProvider;

  public AppConfigManager_Factory(LazyProvider<Store<AppConfigState>> appConfigStoreProvider) {
    this.appConfigStoreProvider = appConfigStoreProvider;
  }

  @Override
  public AppConfigManager get() {
    return newInstance(appConfigStoreProvider.get());
  }

  public static AppConfigManager_Factory create(LazyProvider<Store<AppConfigState>> appConfigStoreProvider) {
    return new AppConfigManager_Factory(appConfigStoreProvider);
  }

  public static AppConfigManager newInstance(Store<AppConfigState> appConfigStore) {
    return new AppConfigManager(appConfigStore);
  }
}
