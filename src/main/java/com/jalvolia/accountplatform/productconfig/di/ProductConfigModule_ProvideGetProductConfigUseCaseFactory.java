/*
 * Supplies ProductConfigUseCase instances by delegating to provideGetProductConfigUseCase on the
 * shared ProductConfigModule INSTANCE rather than calling a constructor. get() gathers a
 * repository, app info, a caching strategy use case and an analytics tracker from four stored
 * providers, and the static provideGetProductConfigUseCase forwards them to the module and rejects
 * a null result. Whether each call returns a new object depends on the module method, which this
 * class does not control.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigCachingStrategyUseCase;
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideGetProductConfigUseCaseFactory implements Provider {
  private final Provider<ProductConfigRepository> repositoryProvider;

  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider;

  private final Provider<ProductConfigAnalyticsTracker> trackerProvider;

  public ProductConfigModule_ProvideGetProductConfigUseCaseFactory(
      Provider<ProductConfigRepository> repositoryProvider,
      Provider<APAppInfo> appInfoProvider,
      Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      Provider<ProductConfigAnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.cachingStrategyProvider = cachingStrategyProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProductConfigUseCase get() {
    // The four providers are read left to right in parameter order; an exception from any of them
    // stops the call before the module is reached.
    return provideGetProductConfigUseCase(repositoryProvider.get(), appInfoProvider.get(), cachingStrategyProvider.get(), trackerProvider.get());
  }

  public static ProductConfigModule_ProvideGetProductConfigUseCaseFactory create(
      Provider<ProductConfigRepository> repositoryProvider,
      Provider<APAppInfo> appInfoProvider,
      Provider<ProductConfigCachingStrategyUseCase> cachingStrategyProvider,
      Provider<ProductConfigAnalyticsTracker> trackerProvider) {
    return new ProductConfigModule_ProvideGetProductConfigUseCaseFactory(repositoryProvider, appInfoProvider, cachingStrategyProvider, trackerProvider);
  }

  // Static so other code can obtain the use case from values it already holds while keeping the
  // same null check.
  public static ProductConfigUseCase provideGetProductConfigUseCase(
      ProductConfigRepository repository, APAppInfo appInfo,
      ProductConfigCachingStrategyUseCase productConfigCachingStrategyUseCase,
      ProductConfigAnalyticsTracker tracker) {
    ProductConfigUseCase productConfigUseCase = ProductConfigModule.INSTANCE.provideGetProductConfigUseCase(repository, appInfo, productConfigCachingStrategyUseCase, tracker);
    // Dagger's check throws a NullPointerException if the module method returned null, so callers
    // of this factory never receive null.
    Preconditions.checkNotNullFromProvides(productConfigUseCase);
    return productConfigUseCase;
  }
}
