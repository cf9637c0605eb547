package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import model.Utils;

public final class NetworkingModule_ProvidesApiDomainFactory implements LazyProvider {
  private final LazyProvider<IBrandConfig> brandConfigProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesApiDomainFactory(LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesApiDomainFactory create(
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesApiDomainFactory(brandConfigProvider,
        appConfigManagerProvider);
  }

  /**
   * Static, so a caller that already holds both values can build the domain without providers.
   */
  public static BaseDomain providesApiDomain(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance = NetworkingModule.INSTANCE.providesApiDomain(brandConfig, appConfigManager);
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    // Both dependencies are resolved on every call. The argument order must match the parameters
    // of providesApiDomain: brand config first.
    return providesApiDomain(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
