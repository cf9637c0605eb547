/*
 * Creates APGeolocationDataStore objects for dependency injection. get() pulls one value from each
 * of the five held providers and passes them to newInstance, which calls the store's constructor.
 * create() and the public constructor only store the providers, so building the factory does
 * nothing else. newInstance can also be called directly when the five values are already in hand.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.local;

import android.content.Context;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

/**
 * Builds an APGeolocationDataStore from five dependencies supplied through Provider. None of
 * them is resolved until get() is called.
 */
public final class APGeolocationDataStore_Factory implements Provider<APGeolocationDataStore> {
  /**
   * Each provider field is set once at construction and read only inside get(), so the factory
   * keeps no other state.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<APGeolocationSDKConfiguration> sdkConfigurationProvider;

  private final Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public APGeolocationDataStore_Factory(Provider<Context> appContextProvider,
      Provider<APGeolocationSDKConfiguration> sdkConfigurationProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.consolidateConfigsUseCaseProvider = consolidateConfigsUseCaseProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public APGeolocationDataStore get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order. If
    // one throws, the later ones are not asked and no store is built. Each call yields a new store
    // object.
    return newInstance(appContextProvider.get(), sdkConfigurationProvider.get(), consolidateConfigsUseCaseProvider.get(), cookieJarProvider.get(), environmentManagerProvider.get());
  }

  public static APGeolocationDataStore_Factory create(Provider<Context> appContextProvider,
      Provider<APGeolocationSDKConfiguration> sdkConfigurationProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new APGeolocationDataStore_Factory(appContextProvider, sdkConfigurationProvider, consolidateConfigsUseCaseProvider, cookieJarProvider, environmentManagerProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the same order, with no null checks here.
   */
  public static APGeolocationDataStore newInstance(Context appContext,
      APGeolocationSDKConfiguration sdkConfiguration,
      ConsolidateConfigsUseCase consolidateConfigsUseCase, DkMobileBaseCookieJar cookieJar,
      EnvironmentManager environmentManager) {
    return new APGeolocationDataStore(appContext, sdkConfiguration, consolidateConfigsUseCase, cookieJar, environmentManager);
  }
}
