package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService;

import fe.a_2;

/**
 * Builds a GlobalCasinoCreditsService from the networking client and the API base domain. The
 * credits repository factory takes this type as its first input.
 */
public final class CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory implements a_2<GlobalCasinoCreditsService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory(
      a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public GlobalCasinoCreditsService get() {
    return providesGlobalCasinoCreditsService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory create(
      a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Uses the API base domain, like the other service factories except the Wiseau one.
   */
  public static GlobalCasinoCreditsService providesGlobalCasinoCreditsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    GlobalCasinoCreditsService service = CasinoCoreModule.INSTANCE.providesGlobalCasinoCreditsService(client, apiBaseDomain);
    o_2.f(service);
    return service;
  }
}
