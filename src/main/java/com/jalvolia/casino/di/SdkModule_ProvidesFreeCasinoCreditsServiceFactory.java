package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsService;

import fe.a_2;

/**
 * Builds a FreeCasinoCreditsService from the networking client and the API base domain through
 * SdkModule.INSTANCE.
 */
public final class SdkModule_ProvidesFreeCasinoCreditsServiceFactory implements a_2<FreeCasinoCreditsService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesFreeCasinoCreditsServiceFactory(a_2<DkNetworking> clientProvider,
                                                           a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public FreeCasinoCreditsService get() {
    // On every call the client is resolved before the base domain, matching the parameter order,
    // and no result is kept.
    return providesFreeCasinoCreditsService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesFreeCasinoCreditsServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesFreeCasinoCreditsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Direct path for callers that hold both values. It shares the same null rejection as get().
   */
  public static FreeCasinoCreditsService providesFreeCasinoCreditsService(DkNetworking client, BaseDomain apiBaseDomain) {
    FreeCasinoCreditsService instance = SdkModule.INSTANCE.providesFreeCasinoCreditsService(client, apiBaseDomain);
    // Rejects a null result from the module
    o_2.f(instance);
    return instance;
  }
}
