/*
 * Builds the ProductConfigApiClient through ProductConfigModule.INSTANCE from app info, device
 * info, two state flows and the cookie repository. The site experience string and the environment
 * are handed over as StateFlow objects rather than as their current values, so the client receives
 * the flows themselves instead of a snapshot taken here. get() collects all five inputs from
 * providers and passes them on, and the static method adds a non-null check on the module's
 * result.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideProductConfigApiClientFactory implements Provider {
  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<APDeviceInfo> deviceInfoProvider;

  private final Provider<StateFlow<String>> siteExperienceProvider;

  // The wildcard type accepts a provider of a flow of any APEnvironment subtype, matching the
  // parameter the module method takes.
  private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final Provider<CookieRepository> cookieRepositoryProvider;

  public ProductConfigModule_ProvideProductConfigApiClientFactory(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<CookieRepository> cookieRepositoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
  }

  @Override
  public ProductConfigApiClient get() {
    // Providers are asked in declaration order, app info first and the cookie repository last.
    return provideProductConfigApiClient(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceProvider.get(), environmentFlowProvider.get(), cookieRepositoryProvider.get());
  }

  public static ProductConfigModule_ProvideProductConfigApiClientFactory create(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<CookieRepository> cookieRepositoryProvider) {
    return new ProductConfigModule_ProvideProductConfigApiClientFactory(appInfoProvider, deviceInfoProvider, siteExperienceProvider, environmentFlowProvider, cookieRepositoryProvider);
  }

  // Callers holding all five inputs can use this directly and skip the providers; the parameter
  // order has to match the module method.
  public static ProductConfigApiClient provideProductConfigApiClient(APAppInfo appInfo,
      APDeviceInfo deviceInfo, StateFlow<String> siteExperienceFlow,
      StateFlow<? extends APEnvironment> environmentFlow, CookieRepository cookieRepository) {
    ProductConfigApiClient client = ProductConfigModule.INSTANCE.provideProductConfigApiClient(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, cookieRepository);
    // A null client from the module ends here with a NullPointerException instead of reaching code
    // that would use it.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
