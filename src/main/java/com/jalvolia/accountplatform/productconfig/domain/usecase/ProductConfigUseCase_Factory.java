package com.jalvolia.accountplatform.productconfig.domain.usecase;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;

import fe.a_2;

/**
 * Each get() builds a new ProductConfigUseCase, because nothing is cached here. Any sharing
 * depends only on what the four held a_2 instances return.
 */
public final class ProductConfigUseCase_Factory implements a_2<ProductConfigUseCase> {
  private final a_2<ProductConfigRepository> repositoryProvider;

  private final a_2<APAppInfo> appInfoProvider;

  private final a_2<ProductConfigCachingStrategyUseCase> cachingStrategyProvider;

  private final a_2<ProductConfigAnalyticsTracker> trackerProvider;

  /**
   * Arguments are stored without null checks. A null one fails with NullPointerException only when
   * get() runs.
   */
  public ProductConfigUseCase_Factory(a_2<ProductConfigRepository> repositoryProvider,
      a_2<APAppInfo> appInfoProvider,
      a_2<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      a_2<ProductConfigAnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.cachingStrategyProvider = cachingStrategyProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ProductConfigUseCase_Factory create(
      a_2<ProductConfigRepository> repositoryProvider,
      a_2<APAppInfo> appInfoProvider,
      a_2<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      a_2<ProductConfigAnalyticsTracker> trackerProvider) {
    return new ProductConfigUseCase_Factory(repositoryProvider, appInfoProvider, cachingStrategyProvider, trackerProvider);
  }

  public static ProductConfigUseCase newInstance(ProductConfigRepository repository,
      APAppInfo appInfo, ProductConfigCachingStrategyUseCase cachingStrategyUseCase,
      ProductConfigAnalyticsTracker tracker) {
    return new ProductConfigUseCase(repository, appInfo, cachingStrategyUseCase, tracker);
  }

  @Override
  public ProductConfigUseCase get() {
    // Java evaluates the arguments left to right, so any side effects of these get() calls happen
    // in constructor-parameter order.
    return newInstance(repositoryProvider.get(), appInfoProvider.get(), cachingStrategyProvider.get(), trackerProvider.get());
  }
}
