/*
 * Supplies a Store<AppSessionState>. It resolves an AppSessionEnvironment from its provider and
 * passes it, with the held AppSessionModule, to the module's provideAppSessionStore. get() routes
 * through the static method, so both paths get the same null check.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appsession.AppSessionEnvironment;
import com.jalvolia.mobilebase.appstate.appsession.AppSessionState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AppSessionModule_ProvideAppSessionStoreFactory implements Provider<Store<AppSessionState>> {
  private final AppSessionModule module;

  private final Provider<AppSessionEnvironment> environmentProvider;

  public AppSessionModule_ProvideAppSessionStoreFactory(AppSessionModule module,
      Provider<AppSessionEnvironment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Store<AppSessionState> get() {
    // The environment is resolved before the module is called, on every get(). If
    // environmentProvider returns fresh objects, each store request sees a different environment.
    return provideAppSessionStore(module, environmentProvider.get());
  }

  public static AppSessionModule_ProvideAppSessionStoreFactory create(AppSessionModule module,
      Provider<AppSessionEnvironment> environmentProvider) {
    return new AppSessionModule_ProvideAppSessionStoreFactory(module, environmentProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides. Whether each call builds a new store
   * depends on the module method, not this factory.
   */
  public static Store<AppSessionState> provideAppSessionStore(AppSessionModule instance,
      AppSessionEnvironment environment) {
    Store<AppSessionState> store = instance.provideAppSessionStore(environment);
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // store never reaches callers.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
