/*
 * Creates AppConfigManager instances from a provider of the app-config Store, resolving the store
 * on each get() and passing it to the manager's constructor.
 */
package com.jalvolia.mobilebase.appstate.appconfig;

import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AppConfigManager_Factory implements Provider {
  private final Provider<Store<AppConfigState>> appConfigStoreProvider;

  public AppConfigManager_Factory(Provider<Store<AppConfigState>> appConfigStoreProvider) {
    this.appConfigStoreProvider = appConfigStoreProvider;
  }

  @Override
  public AppConfigManager get() {
    // Whether managers share one store depends on what the supplied provider returns on each call.
    return newInstance(appConfigStoreProvider.get());
  }

  public static AppConfigManager_Factory create(Provider<Store<AppConfigState>> appConfigStoreProvider) {
    return new AppConfigManager_Factory(appConfigStoreProvider);
  }

  public static AppConfigManager newInstance(Store<AppConfigState> appConfigStore) {
    return new AppConfigManager(appConfigStore);
  }
}
