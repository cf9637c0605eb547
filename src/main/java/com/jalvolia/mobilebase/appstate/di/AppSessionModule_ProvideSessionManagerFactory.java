/*
 * Supplies a SessionManager from AppSessionModule.provideSessionManager. It feeds that method a
 * Store<AppSessionState> resolved from storeProvider. get() and the static method share one path,
 * so the result is null-checked either way.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appsession.AppSessionState;
import com.jalvolia.mobilebase.appstate.appsession.SessionManager;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AppSessionModule_ProvideSessionManagerFactory implements Provider<SessionManager> {
  private final AppSessionModule module;

  private final Provider<Store<AppSessionState>> storeProvider;

  public AppSessionModule_ProvideSessionManagerFactory(AppSessionModule module,
      Provider<Store<AppSessionState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SessionManager get() {
    // The store is requested from storeProvider on each get(). Two calls therefore pass the module
    // whatever the provider yields each time, which may or may not be the same store.
    return provideSessionManager(module, storeProvider.get());
  }

  public static AppSessionModule_ProvideSessionManagerFactory create(AppSessionModule module,
      Provider<Store<AppSessionState>> storeProvider) {
    return new AppSessionModule_ProvideSessionManagerFactory(module, storeProvider);
  }

  /**
   * The module's result is checked by Preconditions.checkNotNullFromProvides before it is returned. The factory
   * itself never caches it.
   */
  public static SessionManager provideSessionManager(AppSessionModule instance,
      Store<AppSessionState> store) {
    SessionManager sessionManager = instance.provideSessionManager(store);
    // A null from the module becomes a NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(sessionManager);
    return sessionManager;
  }
}
