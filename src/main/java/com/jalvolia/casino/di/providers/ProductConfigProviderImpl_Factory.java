/*
 * Builds ProductConfigProviderImpl objects around a single ProductConfigProvider dependency. get
 * pulls one value from the stored provider and passes it to newInstance, which wraps it in a new
 * ProductConfigProviderImpl on each call.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;

import javax.inject.Provider;

public final class ProductConfigProviderImpl_Factory implements Provider<ProductConfigProviderImpl> {
  private final Provider<ProductConfigProvider> productConfigProvider;

  public ProductConfigProviderImpl_Factory(
      Provider<ProductConfigProvider> productConfigProvider) {
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public ProductConfigProviderImpl get() {
    return newInstance(productConfigProvider.get());
  }

  public static ProductConfigProviderImpl_Factory create(
      Provider<ProductConfigProvider> productConfigProvider) {
    return new ProductConfigProviderImpl_Factory(productConfigProvider);
  }

  /**
   * Can be called directly with an already-resolved dependency, bypassing the Provider wrapper.
   */
  public static ProductConfigProviderImpl newInstance(ProductConfigProvider productConfigProvider) {
    return new ProductConfigProviderImpl(productConfigProvider);
  }
}
