/*
 * Builds the sportsbook BaseDomain from the brand configuration and the app config manager: get()
 * resolves the two stored providers and hands them to
 * NetworkingModule.INSTANCE.providesSportsbookBaseDomain, and a null return is rejected.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import dagger.internal.Preconditions;

/**
 * Shares its BaseDomain return type with the API and secure domain factories, so consumers get the
 * right domain only through which factory is wired to them, not through the type.
 */
public final class NetworkingModule_ProvidesSportsbookBaseDomainFactory implements Provider {
  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesSportsbookBaseDomainFactory(
      Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesSportsbookBaseDomainFactory create(
      Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesSportsbookBaseDomainFactory(brandConfigProvider, appConfigManagerProvider);
  }

  public static BaseDomain providesSportsbookBaseDomain(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance =
        NetworkingModule.INSTANCE.providesSportsbookBaseDomain(brandConfig, appConfigManager);
    // Throws a NullPointerException on a null domain before any consumer sees it.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    return providesSportsbookBaseDomain(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
