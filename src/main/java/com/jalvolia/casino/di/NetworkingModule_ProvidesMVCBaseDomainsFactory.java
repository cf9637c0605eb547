package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import inject.LazyProvider;

import http.CookieJar;

/**
 * Like the other base-domain factories, but this one also hands a CookieJar to the module. Each
 * get() therefore resolves the cookie jar as well as both configs.
 */
public final class NetworkingModule_ProvidesMVCBaseDomainsFactory implements LazyProvider {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<CookieJar> cookieJarProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesMVCBaseDomainsFactory(
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<CookieJar> cookieJarProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesMVCBaseDomainsFactory create(
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<CookieJar> cookieJarProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesMVCBaseDomainsFactory(appConfigManagerProvider, cookieJarProvider, brandConfigProvider);
  }

  /**
   * The arguments are passed by position as app config, cookie jar, then brand config. The
   * constructor, create and get() all keep this order, and it must match the order
   * NetworkingModule.providesMVCBaseDomains expects.
   */
  public static BaseDomain providesMVCBaseDomains(final AppConfigManager appConfigManager,
      final CookieJar cookieJar, final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesMVCBaseDomains(appConfigManager, cookieJar, brandConfig);
    Utils.throwIfNullProvided(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    return providesMVCBaseDomains(appConfigManagerProvider.get(), cookieJarProvider.get(), brandConfigProvider.get());
  }
}
