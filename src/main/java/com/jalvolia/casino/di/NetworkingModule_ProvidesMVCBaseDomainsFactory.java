/*
 * Supplies the MVC BaseDomain, which, unlike the casino and gamification domains, also takes an
 * okhttp3 CookieJar. Three providers are held as given to create or the constructor. get()
 * resolves AppConfigManager, CookieJar and IBrandConfig in that order and hands them to the static
 * providesMVCBaseDomains, which calls NetworkingModule.INSTANCE and null-checks the result. No
 * value is cached between get() calls.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class NetworkingModule_ProvidesMVCBaseDomainsFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesMVCBaseDomainsFactory(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<CookieJar> cookieJarProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesMVCBaseDomainsFactory create(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<CookieJar> cookieJarProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesMVCBaseDomainsFactory(appConfigManagerProvider, cookieJarProvider, brandConfigProvider);
  }

  public static BaseDomain providesMVCBaseDomains(final AppConfigManager appConfigManager,
      final CookieJar cookieJar, final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesMVCBaseDomains(appConfigManager, cookieJar, brandConfig);
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException here, so
    // null never reaches a consumer of the domain.
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    return providesMVCBaseDomains(appConfigManagerProvider.get(), cookieJarProvider.get(), brandConfigProvider.get());
  }
}
