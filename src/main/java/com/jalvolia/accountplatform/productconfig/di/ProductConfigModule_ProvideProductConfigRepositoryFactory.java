/*
 * Creates the ProductConfigRepository by handing app info, the site experience StateFlow and the
 * product config API client to ProductConfigModule.INSTANCE. The API client arrives through its
 * own provider, so asking for a repository also asks for a client. The repository produced here is
 * in turn an input of the product config use case factory in this package.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiClient;
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideProductConfigRepositoryFactory implements Provider {
  private final Provider<APAppInfo> appInfoProvider;

  // The repository is given the flow itself rather than a string read here at provision time.
  private final Provider<StateFlow<String>> siteExperienceProvider;

  private final Provider<ProductConfigApiClient> apiProvider;

  public ProductConfigModule_ProvideProductConfigRepositoryFactory(
      Provider<APAppInfo> appInfoProvider, Provider<StateFlow<String>> siteExperienceProvider,
      Provider<ProductConfigApiClient> apiProvider) {
    this.appInfoProvider = appInfoProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductConfigRepository get() {
    // Arguments are taken left to right: app info, then the flow, then the client.
    return provideProductConfigRepository(appInfoProvider.get(), siteExperienceProvider.get(), apiProvider.get());
  }

  public static ProductConfigModule_ProvideProductConfigRepositoryFactory create(
      Provider<APAppInfo> appInfoProvider, Provider<StateFlow<String>> siteExperienceProvider,
      Provider<ProductConfigApiClient> apiProvider) {
    return new ProductConfigModule_ProvideProductConfigRepositoryFactory(appInfoProvider, siteExperienceProvider, apiProvider);
  }

  public static ProductConfigRepository provideProductConfigRepository(APAppInfo appInfo,
      StateFlow<String> siteExperienceFlow, ProductConfigApiClient api) {
    ProductConfigRepository repository = ProductConfigModule.INSTANCE.provideProductConfigRepository(appInfo, siteExperienceFlow, api);
    // Rejects a null repository with a NullPointerException, so the failure shows up at the point
    // of provision.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
