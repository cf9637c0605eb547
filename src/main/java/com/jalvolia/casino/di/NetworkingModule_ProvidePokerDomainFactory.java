/*
 * Supplies a PokerDomainProvider that NetworkingModule.INSTANCE.providePokerDomain builds from an
 * AppConfigManager and a BrandConfigProvider. get() resolves both dependencies through their
 * providers and delegates to the static providePokerDomain, which can also be called with ready
 * instances. A null result from the module raises NullPointerException.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.init.PokerDomainProvider;

import javax.inject.Provider;

public final class NetworkingModule_ProvidePokerDomainFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  public NetworkingModule_ProvidePokerDomainFactory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public PokerDomainProvider get() {
    // On every call the config manager is resolved before the brand config. The module is asked
    // again each time instead of a cached domain provider being returned.
    return providePokerDomain(appConfigManagerProvider.get(), brandConfigProvider.get());
  }

  public static NetworkingModule_ProvidePokerDomainFactory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new NetworkingModule_ProvidePokerDomainFactory(appConfigManagerProvider, brandConfigProvider);
  }

  public static PokerDomainProvider providePokerDomain(AppConfigManager appConfigManager,
      BrandConfigProvider brandConfigProvider) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providePokerDomain(appConfigManager, brandConfigProvider));
  }
}
