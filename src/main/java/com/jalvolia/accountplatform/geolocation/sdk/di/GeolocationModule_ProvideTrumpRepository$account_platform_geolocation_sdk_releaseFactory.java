/*
 * Supplies the APGeolocationTrumpRepository by giving the module an APGeolocationAPIService. get()
 * resolves the service, then the static helper calls the module and rejects a null repository.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService;

import javax.inject.Provider;

public final class GeolocationModule_ProvideTrumpRepository$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationTrumpRepository> {
  private final GeolocationModule module;

  /**
   * Service the repository is built on; it is resolved on each get(), not at construction.
   */
  private final Provider<APGeolocationAPIService> serviceProvider;

  public GeolocationModule_ProvideTrumpRepository$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<APGeolocationAPIService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public APGeolocationTrumpRepository get() {
    // No caching here: two get() calls make two module calls.
    return provideTrumpRepository$account_platform_geolocation_sdk_release(module, serviceProvider.get());
  }

  public static GeolocationModule_ProvideTrumpRepository$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<APGeolocationAPIService> serviceProvider) {
    return new GeolocationModule_ProvideTrumpRepository$account_platform_geolocation_sdk_releaseFactory(module, serviceProvider);
  }

  public static APGeolocationTrumpRepository provideTrumpRepository$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationAPIService service) {
    APGeolocationTrumpRepository repository = instance.provideTrumpRepository$account_platform_geolocation_sdk_release(service);
    // A null repository throws NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
