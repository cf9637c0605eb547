/*
 * Assembles a CasinoDomainProviderImpl from three dependencies, an AppConfigManager, an
 * IBrandConfig and a ProductConfigProvider, each reached through its own stored provider. The
 * constructor and create() only store the providers, and get() resolves all three and passes them
 * to newInstance. Callers that already hold the three instances can call newInstance directly.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import javax.inject.Provider;

public final class CasinoDomainProviderImpl_Factory implements Provider<CasinoDomainProviderImpl> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  public CasinoDomainProviderImpl_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public CasinoDomainProviderImpl get() {
    // Java evaluates arguments left to right, so the three providers are resolved in
    // constructor-parameter order; keep that in mind if resolving any of them has side effects or
    // can throw.
    return newInstance(appConfigManagerProvider.get(), brandConfigProvider.get(), productConfigProvider.get());
  }

  public static CasinoDomainProviderImpl_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new CasinoDomainProviderImpl_Factory(appConfigManagerProvider, brandConfigProvider, productConfigProvider);
  }

  public static CasinoDomainProviderImpl newInstance(AppConfigManager appConfigManager,
      IBrandConfig brandConfig, ProductConfigProvider productConfigProvider) {
    return new CasinoDomainProviderImpl(appConfigManager, brandConfig, productConfigProvider);
  }
}
