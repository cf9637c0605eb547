package com.jalvolia.mobilebase.appstate.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigEnvironment;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.redux.Store;

import provider.LazyProvider;

/**
 * On every get(), the environment is resolved first and then the cookie jar, following argument
 * order, before the module builds the store.
 */
public final class AppStateModule_ProvidesAppConfigStoreFactory implements LazyProvider<Store<AppConfigState>> {
  private final AppStateModule module;

  private final LazyProvider<AppConfigEnvironment> environmentProvider;

  private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

  public AppStateModule_ProvidesAppConfigStoreFactory(AppStateModule module,
      LazyProvider<AppConfigEnvironment> environmentProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Store<AppConfigState> get() {
    return providesAppConfigStore(module, environmentProvider.get(), cookieJarProvider.get());
  }

  public static AppStateModule_ProvidesAppConfigStoreFactory create(AppStateModule module,
      LazyProvider<AppConfigEnvironment> environmentProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider) {
    return new AppStateModule_ProvidesAppConfigStoreFactory(module, environmentProvider, cookieJarProvider);
  }

  /**
   * This static form is for callers that already hold both dependencies. The returned store is
   * checked by Utils.throwIfNullProvided.
   */
  public static Store<AppConfigState> providesAppConfigStore(AppStateModule instance,
      AppConfigEnvironment environment, DkMobileBaseCookieJar dkMobileBaseCookieJar) {
    Store<AppConfigState> store = instance.providesAppConfigStore(environment, dkMobileBaseCookieJar);
    Utils.throwIfNullProvided(store);
    return store;
  }
}
