package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import model.Utils;

public final class NetworkingModule_ProvidesSportsbookBaseDomainFactory implements LazyProvider {
  private final LazyProvider<IBrandConfig> brandConfigProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesSportsbookBaseDomainFactory(
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesSportsbookBaseDomainFactory create(
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesSportsbookBaseDomainFactory(brandConfigProvider, appConfigManagerProvider);
  }

  public static BaseDomain providesSportsbookBaseDomain(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance =
        NetworkingModule.INSTANCE.providesSportsbookBaseDomain(brandConfig, appConfigManager);
    // A null domain is rejected here, before it reaches any caller.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    // Same inputs and return type as the secure and API domain factories. Code copied between them
    // must also change the module method it calls.
    return providesSportsbookBaseDomain(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
