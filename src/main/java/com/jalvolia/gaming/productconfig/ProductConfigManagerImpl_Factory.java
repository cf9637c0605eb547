package com.jalvolia.gaming.productconfig;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;

import inject.LazyProvider;

import qh.g0_2;

/**
 * Every get() produces a new ProductConfigManagerImpl, after resolving the ProductConfigProvider
 * and then the g0_2 value. Because only providers are held, neither dependency is created until
 * get() is first called.
 */
public final class ProductConfigManagerImpl_Factory implements LazyProvider<ProductConfigManagerImpl> {
  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  private final LazyProvider<g0_2> coroutineScopeProvider;

  public ProductConfigManagerImpl_Factory(
      LazyProvider<ProductConfigProvider> productConfigProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    this.productConfigProvider = productConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static ProductConfigManagerImpl_Factory create(
      LazyProvider<ProductConfigProvider> productConfigProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    return new ProductConfigManagerImpl_Factory(productConfigProvider, coroutineScopeProvider);
  }

  public static ProductConfigManagerImpl newInstance(ProductConfigProvider productConfigProvider,
      g0_2 coroutineScope) {
    return new ProductConfigManagerImpl(productConfigProvider, coroutineScope);
  }

  @Override
  public ProductConfigManagerImpl get() {
    return newInstance(productConfigProvider.get(), coroutineScopeProvider.get());
  }
}
