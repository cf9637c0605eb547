package com.jalvolia.gaming.productconfig.di;

import model.Utils;

import com.jalvolia.gaming.productconfig.api.ProductConfigService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import inject.LazyProvider;

/**
 * Builds the ProductConfigService through the module from a DkNetworking client and a BaseDomain.
 * The module method, not this class, decides how the two are combined.
 */
public final class ProductConfigModule_ProvidesProductConfigServiceFactory implements LazyProvider<ProductConfigService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> baseDomainProvider;

  public ProductConfigModule_ProvidesProductConfigServiceFactory(
      LazyProvider<DkNetworking> clientProvider, LazyProvider<BaseDomain> baseDomainProvider) {
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  public static ProductConfigModule_ProvidesProductConfigServiceFactory create(
      LazyProvider<DkNetworking> clientProvider, LazyProvider<BaseDomain> baseDomainProvider) {
    return new ProductConfigModule_ProvidesProductConfigServiceFactory(clientProvider, baseDomainProvider);
  }

  public static ProductConfigService providesProductConfigService(DkNetworking client,
      BaseDomain baseDomain) {
    ProductConfigService instance = ProductConfigModule.INSTANCE.providesProductConfigService(client, baseDomain);
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public ProductConfigService get() {
    // Both providers are resolved on every call, client first, and the module method runs again
    // each time.
    return providesProductConfigService(clientProvider.get(), baseDomainProvider.get());
  }
}
