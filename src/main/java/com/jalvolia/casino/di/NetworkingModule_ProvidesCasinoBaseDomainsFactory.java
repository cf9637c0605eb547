/*
 * Supplies the casino BaseDomain by handing an AppConfigManager and an IBrandConfig to
 * NetworkingModule.INSTANCE. Callers build an instance through create or the constructor with two
 * providers. Each get() then resolves both providers and passes the values to the static
 * providesCasinoBaseDomains, which returns the module's result. No result is cached here, so every
 * get() resolves the inputs and calls the module again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

public final class NetworkingModule_ProvidesCasinoBaseDomainsFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesCasinoBaseDomainsFactory(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesCasinoBaseDomainsFactory create(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesCasinoBaseDomainsFactory(appConfigManagerProvider, brandConfigProvider);
  }

  /**
   * Static form for callers that already hold resolved arguments. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BaseDomain providesCasinoBaseDomains(final AppConfigManager appConfigManager,
      final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesCasinoBaseDomains(appConfigManager, brandConfig);
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    // Java evaluates arguments left to right, so the AppConfigManager provider is asked before the
    // brand-config provider on every call.
    return providesCasinoBaseDomains(appConfigManagerProvider.get(), brandConfigProvider.get());
  }
}
