/*
 * Builds the API BaseDomain from the brand configuration and the app config manager. The factory
 * keeps one provider for each, and get() resolves both and passes them, brand config first, to
 * NetworkingModule.INSTANCE.providesApiDomain, which may not yield null.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import dagger.internal.Preconditions;

public final class NetworkingModule_ProvidesApiDomainFactory implements Provider {
  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesApiDomainFactory(Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesApiDomainFactory create(
      Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesApiDomainFactory(brandConfigProvider,
        appConfigManagerProvider);
  }

  public static BaseDomain providesApiDomain(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance = NetworkingModule.INSTANCE.providesApiDomain(brandConfig, appConfigManager);
    // Throws a NullPointerException on a null domain.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    // Both providers are resolved on every call, brand config before app config because Java
    // evaluates arguments left to right, and no result is cached.
    return providesApiDomain(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
