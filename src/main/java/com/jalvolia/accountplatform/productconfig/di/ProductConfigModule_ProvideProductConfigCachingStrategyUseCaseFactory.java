/*
 * Supplies the product config caching strategy use case, which the module builds with no inputs,
 * so the factory holds no providers and no state. create() hands back one shared factory from a
 * nested holder instead of allocating a new one, and get() forwards to the module through the
 * static method, which adds a non-null check.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigCachingStrategyUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory implements Provider {
  @Override
  public ProductConfigCachingStrategyUseCase get() {
    return provideProductConfigCachingStrategyUseCase();
  }

  // Every call returns the same factory object; this works because the factory keeps no fields
  // that could differ between users.
  public static ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ProductConfigCachingStrategyUseCase provideProductConfigCachingStrategyUseCase() {
    ProductConfigCachingStrategyUseCase cachingStrategyUseCase = ProductConfigModule.INSTANCE.provideProductConfigCachingStrategyUseCase();
    Preconditions.checkNotNullFromProvides(cachingStrategyUseCase);
    return cachingStrategyUseCase;
  }

  // The holder class is initialised only when getInstance is first called, so the shared factory
  // is created lazily and once, and Java class initialisation locking makes concurrent first calls
  // see the same instance.
  public static final class InstanceHolder {
    private static final ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory INSTANCE = new ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory();

    public static ProductConfigModule_ProvideProductConfigCachingStrategyUseCaseFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
