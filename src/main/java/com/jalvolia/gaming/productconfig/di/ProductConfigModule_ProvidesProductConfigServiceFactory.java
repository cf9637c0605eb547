/*
 * Supplies the ProductConfigService by passing a DkNetworking client and a BaseDomain to
 * ProductConfigModule.INSTANCE. It follows the same delegate-then-null-check path as the cache
 * storage and event tracker factories.
 */
package com.jalvolia.gaming.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.productconfig.api.ProductConfigService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import javax.inject.Provider;

public final class ProductConfigModule_ProvidesProductConfigServiceFactory implements Provider<ProductConfigService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> baseDomainProvider;

  public ProductConfigModule_ProvidesProductConfigServiceFactory(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> baseDomainProvider) {
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  public static ProductConfigModule_ProvidesProductConfigServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> baseDomainProvider) {
    return new ProductConfigModule_ProvidesProductConfigServiceFactory(clientProvider, baseDomainProvider);
  }

  public static ProductConfigService providesProductConfigService(DkNetworking client,
      BaseDomain baseDomain) {
    // How the client and base domain combine into a service is decided inside the module method;
    // this line only forwards them.
    ProductConfigService instance = ProductConfigModule.INSTANCE.providesProductConfigService(client, baseDomain);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public ProductConfigService get() {
    // The client is resolved before the base domain, and both are fetched again on every call.
    return providesProductConfigService(clientProvider.get(), baseDomainProvider.get());
  }
}
