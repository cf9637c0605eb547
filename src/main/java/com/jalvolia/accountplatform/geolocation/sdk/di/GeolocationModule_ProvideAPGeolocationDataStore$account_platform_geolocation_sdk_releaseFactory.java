/*
 * Builds an APGeolocationDataStore for the dependency graph. It pulls five values from providers
 * and hands them, with the held GeolocationModule, to the module's matching provide method. The
 * constructor or create stores the providers, and each get then resolves all five again and
 * forwards them to the static provide method, which rejects a null result. Nothing is cached in
 * this class, so every get call reaches the module again unless a caller wraps this factory.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager;
import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationDataStore> {
  // The module whose provide method builds the store. It is passed as the receiver on every call.
  private final GeolocationModule module;

  // Kept as a provider rather than a value so the Application is resolved only when get runs, not
  // when the factory is built.
  private final Provider<Application> appContextProvider;

  private final Provider<APGeolocationSDKConfiguration> configurationProvider;

  private final Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public GeolocationModule_ProvideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider,
      Provider<APGeolocationSDKConfiguration> configurationProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.configurationProvider = configurationProvider;
    this.consolidateConfigsUseCaseProvider = consolidateConfigsUseCaseProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public APGeolocationDataStore get() {
    // Java evaluates arguments left to right, so the application, configuration, consolidate use
    // case, cookie jar and environment manager are fetched in that order. An exception from any
    // provider stops the rest, and the module is never called.
    return provideAPGeolocationDataStore$account_platform_geolocation_sdk_release(module, appContextProvider.get(), configurationProvider.get(), consolidateConfigsUseCaseProvider.get(), cookieJarProvider.get(), environmentManagerProvider.get());
  }

  // Does the same as the constructor, for wiring code that builds factories through create.
  public static GeolocationModule_ProvideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider,
      Provider<APGeolocationSDKConfiguration> configurationProvider,
      Provider<ConsolidateConfigsUseCase> consolidateConfigsUseCaseProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new GeolocationModule_ProvideAPGeolocationDataStore$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider, configurationProvider, consolidateConfigsUseCaseProvider, cookieJarProvider, environmentManagerProvider);
  }

  // Lets callers that already hold the dependencies skip the providers. The module result goes
  // through the same Preconditions.checkNotNullFromProvides step as on the get path.
  public static APGeolocationDataStore provideAPGeolocationDataStore$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext,
      APGeolocationSDKConfiguration configuration,
      ConsolidateConfigsUseCase consolidateConfigsUseCase,
      DkMobileBaseCookieJar cookieJar, EnvironmentManager environmentManager) {
    APGeolocationDataStore store = instance.provideAPGeolocationDataStore$account_platform_geolocation_sdk_release(appContext, configuration, consolidateConfigsUseCase, cookieJar, environmentManager);
    // Throws NullPointerException if the module returned null, so callers of get never receive a
    // null store.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
