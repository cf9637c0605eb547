package com.jalvolia.mobilebase.appstate.appsession;

import com.jalvolia.redux.Store;

import provider.LazyProvider;

/**
 * Every get() builds a new AppSessionManager. The store is resolved from storeProvider at that
 * moment, not when the factory is constructed.
 */
public final class AppSessionManager_Factory implements LazyProvider<AppSessionManager> {
  private final LazyProvider<Store<AppSessionState>> storeProvider;

  public AppSessionManager_Factory(LazyProvider<Store<AppSessionState>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public AppSessionManager get() {
    return newInstance(storeProvider.get());
  }

  public static AppSessionManager_Factory create(LazyProvider<Store<AppSessionState>> storeProvider) {
    return new AppSessionManager_Factory(storeProvider);
  }

  public static AppSessionManager newInstance(Store<AppSessionState> store) {
    return new AppSessionManager(store);
  }
}
