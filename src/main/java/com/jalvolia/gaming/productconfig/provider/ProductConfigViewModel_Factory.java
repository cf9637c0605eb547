/*
 * Creates ProductConfigViewModel objects from a Provider of ProductConfigProvider.
 */
package com.jalvolia.gaming.productconfig.provider;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;

import javax.inject.Provider;

public final class ProductConfigViewModel_Factory implements Provider<ProductConfigViewModel> {
  private final Provider<ProductConfigProvider> providerProvider;

  public ProductConfigViewModel_Factory(Provider<ProductConfigProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ProductConfigViewModel_Factory create(
      Provider<ProductConfigProvider> providerProvider) {
    return new ProductConfigViewModel_Factory(providerProvider);
  }

  public static ProductConfigViewModel newInstance(Provider<ProductConfigProvider> provider) {
    // newInstance also takes the Provider rather than a value, so the view model decides when, and
    // how often, to call get() on it.
    return new ProductConfigViewModel(provider);
  }

  @Override
  public ProductConfigViewModel get() {
    // The view model receives the provider itself, not a resolved instance
    return newInstance(providerProvider);
  }
}
