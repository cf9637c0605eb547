/*
 * Supplies APGeolocationAPIService by delegating to a method on an APIServiceModule instance.
 * get() resolves a DkNetworking client and a BaseDomain from their providers, then passes the
 * module and both values to the static helper, which calls the module and rejects a null result.
 * The module object is held directly rather than through a provider, so every get() goes to the
 * same module.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import javax.inject.Provider;

public final class APIServiceModule_ProvidesGeoAPIService$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationAPIService> {
  private final APIServiceModule module;

  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> baseDomainProvider;

  public APIServiceModule_ProvidesGeoAPIService$account_platform_geolocation_sdk_releaseFactory(
      APIServiceModule module, Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> baseDomainProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  @Override
  public APGeolocationAPIService get() {
    // The module method is called again on every get(), so whether callers share one service
    // depends on the module.
    return providesGeoAPIService$account_platform_geolocation_sdk_release(module, clientProvider.get(), baseDomainProvider.get());
  }

  public static APIServiceModule_ProvidesGeoAPIService$account_platform_geolocation_sdk_releaseFactory create(
      APIServiceModule module, Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> baseDomainProvider) {
    return new APIServiceModule_ProvidesGeoAPIService$account_platform_geolocation_sdk_releaseFactory(module, clientProvider, baseDomainProvider);
  }

  public static APGeolocationAPIService providesGeoAPIService$account_platform_geolocation_sdk_release(
      APIServiceModule instance, DkNetworking client, BaseDomain baseDomain) {
    // If the module returns null, checkNotNullFromProvides throws, so callers never receive null.
    APGeolocationAPIService service = instance.providesGeoAPIService$account_platform_geolocation_sdk_release(client, baseDomain);
    // The module's result goes through Preconditions.checkNotNullFromProvides before it reaches callers.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
