package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService;

import fe.a_2;

/**
 * Builds a GamificationService from the networking client and the API base domain. This is the
 * type the gamification repository factory takes as its first input.
 */
public final class CasinoCoreModule_ProvidesGamificationServiceFactory implements a_2<GamificationService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesGamificationServiceFactory(
      a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public GamificationService get() {
    return providesGamificationService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGamificationServiceFactory create(
      a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesGamificationServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Like most service factories here, it resolves against the API base domain, not the casino one.
   */
  public static GamificationService providesGamificationService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    GamificationService service = CasinoCoreModule.INSTANCE.providesGamificationService(client, apiBaseDomain);
    o_2.f(service);
    return service;
  }
}
