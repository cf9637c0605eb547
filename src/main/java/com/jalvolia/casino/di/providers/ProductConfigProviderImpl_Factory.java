package com.jalvolia.casino.di.providers;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;

import fe.a_2;

/**
 * Turns one ProductConfigProvider supplier into ProductConfigProviderImpl instances, with a new
 * one on each get.
 */
public final class ProductConfigProviderImpl_Factory implements a_2<ProductConfigProviderImpl> {
  private final a_2<ProductConfigProvider> productConfigProvider;

  public ProductConfigProviderImpl_Factory(
      a_2<ProductConfigProvider> productConfigProvider) {
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public ProductConfigProviderImpl get() {
    return newInstance(productConfigProvider.get());
  }

  public static ProductConfigProviderImpl_Factory create(
      a_2<ProductConfigProvider> productConfigProvider) {
    return new ProductConfigProviderImpl_Factory(productConfigProvider);
  }

  /**
   * Use when a ProductConfigProvider is already at hand and no supplier is needed.
   */
  public static ProductConfigProviderImpl newInstance(ProductConfigProvider productConfigProvider) {
    return new ProductConfigProviderImpl(productConfigProvider);
  }
}
