package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService;

import fe.a_2;

/**
 * Both dependencies are requested from their providers on every get(). The client comes first,
 * then the API base domain, because Java evaluates arguments left to right.
 */
public final class CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory implements a_2<ChangeUserPlayModeService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory(
      a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public ChangeUserPlayModeService get() {
    return providesChangeUserPlayModeService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * This service is built against the API base domain. The Wiseau game service uses a separate
   * casino base domain instead.
   */
  public static ChangeUserPlayModeService providesChangeUserPlayModeService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    ChangeUserPlayModeService service = CasinoCoreModule.INSTANCE.providesChangeUserPlayModeService(client, apiBaseDomain);
    o_2.f(service);
    return service;
  }
}
