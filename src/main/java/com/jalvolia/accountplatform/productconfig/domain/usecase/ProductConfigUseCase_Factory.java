/*
 * Supplies ProductConfigUseCase objects to code that asks a javax.inject Provider for one. The
 * constructor, or create(), stores four dependency providers. get() pulls one value from each and
 * passes them to newInstance(), which calls the use case constructor with the same parameter
 * order.
 */
package com.jalvolia.accountplatform.productconfig.domain.usecase;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;

import javax.inject.Provider;

/**
 * Each get() builds a new ProductConfigUseCase, because nothing is cached here. Any sharing
 * depends only on what the four held Provider instances return.
 */
public final class ProductConfigUseCase_Factory implements Provider<ProductConfigUseCase> {
  private final Provider<ProductConfigRepository> repositoryProvider;

  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider;

  private final Provider<ProductConfigAnalyticsTracker> trackerProvider;

  public ProductConfigUseCase_Factory(Provider<ProductConfigRepository> repositoryProvider,
      Provider<APAppInfo> appInfoProvider,
      Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      Provider<ProductConfigAnalyticsTracker> trackerProvider) {
    // Providers are stored without null checks, so a null one fails with a NullPointerException
    // only when get() runs, not here.
    this.repositoryProvider = repositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.cachingStrategyProvider = cachingStrategyProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ProductConfigUseCase_Factory create(
      Provider<ProductConfigRepository> repositoryProvider,
      Provider<APAppInfo> appInfoProvider,
      Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      Provider<ProductConfigAnalyticsTracker> trackerProvider) {
    // Only forwards to the constructor, so the two ways of building this factory give the same
    // result.
    return new ProductConfigUseCase_Factory(repositoryProvider, appInfoProvider, cachingStrategyProvider, trackerProvider);
  }

  public static ProductConfigUseCase newInstance(ProductConfigRepository repository,
      APAppInfo appInfo, ProductConfigCachingStrategyUseCase cachingStrategyUseCase,
      ProductConfigAnalyticsTracker tracker) {
    // Takes values that are already resolved, so a caller holding concrete instances can build a
    // use case without any Provider.
    return new ProductConfigUseCase(repository, appInfo, cachingStrategyUseCase, tracker);
  }

  @Override
  public ProductConfigUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // repository, app info, caching strategy, tracker. The order matters only if a provider has
    // side effects or throws partway through.
    return newInstance(repositoryProvider.get(), appInfoProvider.get(), cachingStrategyProvider.get(), trackerProvider.get());
  }
}
