/*
 * Builds a LisaApiService from a DkNetworking client and an API BaseDomain held as providers.
 * get() resolves both and passes them to CasinoCoreModule.INSTANCE.providesLisaService, and the
 * result is checked for null.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesLisaServiceFactory implements Provider<LisaApiService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesLisaServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public LisaApiService get() {
    // The client is fetched first, then the domain. Each call asks the module for a service again
    // unless an outer scope caches it.
    return providesLisaService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesLisaServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesLisaServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static LisaApiService providesLisaService(DkNetworking client, BaseDomain apiBaseDomain) {
    // The module decides how the client and domain are combined into the service, and this class
    // only forwards them.
    LisaApiService service = CasinoCoreModule.INSTANCE.providesLisaService(client, apiBaseDomain);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
