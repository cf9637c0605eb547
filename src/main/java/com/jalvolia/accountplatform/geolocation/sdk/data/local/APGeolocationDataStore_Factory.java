package com.jalvolia.accountplatform.geolocation.sdk.data.local;

import android.content.Context;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import fe.LazyProvider;

/**
 * Builds an APGeolocationDataStore from five dependencies supplied through LazyProvider. None of
 * them is resolved until get() is called.
 */
public final class APGeolocationDataStore_Factory implements LazyProvider<APGeolocationDataStore> {
  private final LazyProvider<Context> appContextProvider;

  private final LazyProvider<APGeolocationSDKConfiguration> sdkConfigurationProvider;

  private final LazyProvider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

  private final LazyProvider<EnvironmentManager> environmentManagerProvider;

  public APGeolocationDataStore_Factory(LazyProvider<Context> appContextProvider,
      LazyProvider<APGeolocationSDKConfiguration> sdkConfigurationProvider,
      LazyProvider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<EnvironmentManager> environmentManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.consolidateConfigsUseCaseProvider = consolidateConfigsUseCaseProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public APGeolocationDataStore get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: context,
    // configuration, use case, cookie jar, environment. Nothing is cached here, so every call
    // constructs a new data store.
    return newInstance(appContextProvider.get(), sdkConfigurationProvider.get(), consolidateConfigsUseCaseProvider.get(), cookieJarProvider.get(), environmentManagerProvider.get());
  }

  public static APGeolocationDataStore_Factory create(LazyProvider<Context> appContextProvider,
      LazyProvider<APGeolocationSDKConfiguration> sdkConfigurationProvider,
      LazyProvider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<EnvironmentManager> environmentManagerProvider) {
    return new APGeolocationDataStore_Factory(appContextProvider, sdkConfigurationProvider, consolidateConfigsUseCaseProvider, cookieJarProvider, environmentManagerProvider);
  }

  /**
   * Builds the store directly from already resolved values. The arguments are passed to the
   * constructor in this same order.
   */
  public static APGeolocationDataStore newInstance(Context appContext,
      APGeolocationSDKConfiguration sdkConfiguration,
      ConsolidateConfigsUseCase consolidateConfigsUseCase, DkMobileBaseCookieJar cookieJar,
      EnvironmentManager environmentManager) {
    return new APGeolocationDataStore(appContext, sdkConfiguration, consolidateConfigsUseCase, cookieJar, environmentManager);
  }
}
