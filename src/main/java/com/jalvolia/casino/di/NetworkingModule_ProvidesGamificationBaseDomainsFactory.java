package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import inject.LazyProvider;

/**
 * Builds the gamification BaseDomain from app config and brand config. Nothing is kept between
 * calls, so each get() asks the module again.
 */
public final class NetworkingModule_ProvidesGamificationBaseDomainsFactory implements LazyProvider {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesGamificationBaseDomainsFactory(
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesGamificationBaseDomainsFactory create(
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesGamificationBaseDomainsFactory(appConfigManagerProvider, brandConfigProvider);
  }

  /**
   * Static form for already-resolved arguments. The module's result is checked by
   * Utils.throwIfNullProvided before it is returned.
   */
  public static BaseDomain providesGamificationBaseDomains(final AppConfigManager appConfigManager,
      final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesGamificationBaseDomains(appConfigManager, brandConfig);
    Utils.throwIfNullProvided(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    return providesGamificationBaseDomains(appConfigManagerProvider.get(), brandConfigProvider.get());
  }
}
