package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService;

import fe.a_2;

/**
 * Builds the LisaApiService from the networking client and the API base domain. The game
 * repository factory takes this type as its first input.
 */
public final class CasinoCoreModule_ProvidesLisaServiceFactory implements a_2<LisaApiService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesLisaServiceFactory(a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public LisaApiService get() {
    return providesLisaService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesLisaServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesLisaServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Static path for callers that already hold a client and a domain; no provider is involved.
   */
  public static LisaApiService providesLisaService(DkNetworking client, BaseDomain apiBaseDomain) {
    LisaApiService service = CasinoCoreModule.INSTANCE.providesLisaService(client, apiBaseDomain);
    o_2.f(service);
    return service;
  }
}
