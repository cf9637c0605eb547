/*
 * Builds AppSessionManager objects on demand. Each get() resolves a Store<AppSessionState> from
 * storeProvider and passes it to newInstance, which always constructs a new manager.
 */
package com.jalvolia.mobilebase.appstate.appsession;

import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AppSessionManager_Factory implements Provider<AppSessionManager> {
  private final Provider<Store<AppSessionState>> storeProvider;

  public AppSessionManager_Factory(Provider<Store<AppSessionState>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AppSessionManager get() {
    // The store is fetched again on every call. Whether successive managers share one store
    // depends on how storeProvider is scoped.
    return newInstance(storeProvider.get());
  }

  public static AppSessionManager_Factory create(Provider<Store<AppSessionState>> storeProvider) {
    return new AppSessionManager_Factory(storeProvider);
  }

  public static AppSessionManager newInstance(Store<AppSessionState> store) {
    return new AppSessionManager(store);
  }
}
