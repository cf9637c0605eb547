/*
 * Supplies the Store<AppConfigState>. It resolves an AppConfigEnvironment and a
 * DkMobileBaseCookieJar, then passes both with the held AppStateModule to providesAppConfigStore.
 * The environment and the cookie jar come from separate providers.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigEnvironment;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AppStateModule_ProvidesAppConfigStoreFactory implements Provider<Store<AppConfigState>> {
  private final AppStateModule module;

  private final Provider<AppConfigEnvironment> environmentProvider;

  /**
   * Resolved independently of environmentProvider. Any link between this jar and the environment's
   * own dependencies depends on provider scoping outside this class.
   */
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  public AppStateModule_ProvidesAppConfigStoreFactory(AppStateModule module,
      Provider<AppConfigEnvironment> environmentProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Store<AppConfigState> get() {
    // The environment provider is called before the cookie jar provider. If the first throws, the
    // jar is never requested.
    return providesAppConfigStore(module, environmentProvider.get(), cookieJarProvider.get());
  }

  public static AppStateModule_ProvidesAppConfigStoreFactory create(AppStateModule module,
      Provider<AppConfigEnvironment> environmentProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    return new AppStateModule_ProvidesAppConfigStoreFactory(module, environmentProvider, cookieJarProvider);
  }

  /**
   * This static form is for callers that already hold both dependencies. The returned store is
   * checked by Preconditions.checkNotNullFromProvides.
   */
  public static Store<AppConfigState> providesAppConfigStore(AppStateModule instance,
      AppConfigEnvironment environment, DkMobileBaseCookieJar dkMobileBaseCookieJar) {
    Store<AppConfigState> store = instance.providesAppConfigStore(environment, dkMobileBaseCookieJar);
    // Guards against a null store from the module by throwing a NullPointerException.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
