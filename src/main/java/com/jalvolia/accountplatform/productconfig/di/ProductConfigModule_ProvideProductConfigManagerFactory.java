/*
 * Produces the APProductConfigManager by passing a ProductConfigUseCase to
 * provideProductConfigManager on ProductConfigModule.INSTANCE. The manager depends on a single
 * provider, queried once per get(), and the static method checks that the module did not return
 * null before handing the manager back.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.productconfig.APProductConfigManager;
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideProductConfigManagerFactory implements Provider {
  private final Provider<ProductConfigUseCase> productConfigUseCaseProvider;

  public ProductConfigModule_ProvideProductConfigManagerFactory(
      Provider<ProductConfigUseCase> productConfigUseCaseProvider) {
    this.productConfigUseCaseProvider = productConfigUseCaseProvider;
  }

  @Override
  public APProductConfigManager get() {
    // Whether repeated calls share a manager depends on the module method and on the use case
    // provider; this class keeps no instance of its own.
    return provideProductConfigManager(productConfigUseCaseProvider.get());
  }

  public static ProductConfigModule_ProvideProductConfigManagerFactory create(
      Provider<ProductConfigUseCase> productConfigUseCaseProvider) {
    return new ProductConfigModule_ProvideProductConfigManagerFactory(productConfigUseCaseProvider);
  }

  public static APProductConfigManager provideProductConfigManager(
      ProductConfigUseCase productConfigUseCase) {
    APProductConfigManager manager = ProductConfigModule.INSTANCE.provideProductConfigManager(productConfigUseCase);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
