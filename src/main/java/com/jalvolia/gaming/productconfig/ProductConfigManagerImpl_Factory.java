package com.jalvolia.gaming.productconfig;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Every get() produces a new ProductConfigManagerImpl, after resolving the ProductConfigProvider
 * and then the CoroutineScope value. Because only providers are held, neither dependency is created until
 * get() is first called.
 */
public final class ProductConfigManagerImpl_Factory implements Provider<ProductConfigManagerImpl> {
  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ProductConfigManagerImpl_Factory(
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.productConfigProvider = productConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static ProductConfigManagerImpl_Factory create(
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ProductConfigManagerImpl_Factory(productConfigProvider, coroutineScopeProvider);
  }

  public static ProductConfigManagerImpl newInstance(ProductConfigProvider productConfigProvider,
      CoroutineScope coroutineScope) {
    return new ProductConfigManagerImpl(productConfigProvider, coroutineScope);
  }

  @Override
  public ProductConfigManagerImpl get() {
    return newInstance(productConfigProvider.get(), coroutineScopeProvider.get());
  }
}
