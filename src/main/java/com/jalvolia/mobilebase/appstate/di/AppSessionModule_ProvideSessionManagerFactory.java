package com.jalvolia.mobilebase.appstate.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appsession.AppSessionState;
import com.jalvolia.mobilebase.appstate.appsession.SessionManager;
import com.jalvolia.redux.Store;

import provider.LazyProvider;

/**
 * The store provider feeds provideSessionManager, so building a SessionManager always resolves
 * Store<AppSessionState> first.
 */
public final class AppSessionModule_ProvideSessionManagerFactory implements LazyProvider<SessionManager> {
  private final AppSessionModule module;

  private final LazyProvider<Store<AppSessionState>> storeProvider;

  public AppSessionModule_ProvideSessionManagerFactory(AppSessionModule module,
      LazyProvider<Store<AppSessionState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module, storeProvider.get());
  }

  public static AppSessionModule_ProvideSessionManagerFactory create(AppSessionModule module,
      LazyProvider<Store<AppSessionState>> storeProvider) {
    return new AppSessionModule_ProvideSessionManagerFactory(module, storeProvider);
  }

  /**
   * The module's result is checked by Utils.throwIfNullProvided before it is returned. The factory
   * itself never caches it.
   */
  public static SessionManager provideSessionManager(AppSessionModule instance,
      Store<AppSessionState> store) {
    SessionManager sessionManager = instance.provideSessionManager(store);
    Utils.throwIfNullProvided(sessionManager);
    return sessionManager;
  }
}
