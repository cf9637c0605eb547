package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import model.Utils;

public final class NetworkingModule_ProvidesSecureBaseDomainsFactory implements LazyProvider {
  private final LazyProvider<IBrandConfig> brandConfigProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  /**
   * Stores the providers only; brand config and app config are not read until get().
   */
  public NetworkingModule_ProvidesSecureBaseDomainsFactory(
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesSecureBaseDomainsFactory create(
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesSecureBaseDomainsFactory(brandConfigProvider, appConfigManagerProvider);
  }

  public static BaseDomain providesSecureBaseDomains(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance =
        NetworkingModule.INSTANCE.providesSecureBaseDomains(brandConfig, appConfigManager);
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    // Same inputs and return type as the API and sportsbook domain factories. Only the
    // NetworkingModule method that is called decides which domain comes out.
    return providesSecureBaseDomains(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
