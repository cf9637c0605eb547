package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.init.PokerDomainProvider;

import inject.LazyProvider;

/**
 * Unlike the other factories here, this one delegates to NetworkingModule, not AppModule.
 */
public final class NetworkingModule_ProvidePokerDomainFactory implements LazyProvider {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<BrandConfigProvider> brandConfigProvider;

  public NetworkingModule_ProvidePokerDomainFactory(
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  /**
   * App config manager is resolved before brand config. Both are fetched anew on every call, and
   * the module is asked again each time.
   */
  @Override
  public PokerDomainProvider get() {
    return providePokerDomain(appConfigManagerProvider.get(), brandConfigProvider.get());
  }

  public static NetworkingModule_ProvidePokerDomainFactory create(
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider) {
    return new NetworkingModule_ProvidePokerDomainFactory(appConfigManagerProvider, brandConfigProvider);
  }

  /**
   * Static path for callers already holding both dependencies.
   */
  public static PokerDomainProvider providePokerDomain(AppConfigManager appConfigManager,
      BrandConfigProvider brandConfigProvider) {
    return Utils.throwIfNullProvided(NetworkingModule.INSTANCE.providePokerDomain(appConfigManager, brandConfigProvider));
  }
}
