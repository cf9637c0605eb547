package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.LoyaltyStatusService;

import fe.a_2;

/**
 * Builds a LoyaltyStatusService from the networking client and the API base domain through
 * SdkModule.INSTANCE.
 */
public final class SdkModule_ProvidesLoyaltyStatusServiceFactory implements a_2<LoyaltyStatusService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesLoyaltyStatusServiceFactory(a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public LoyaltyStatusService get() {
    // Resolves the client and then the base domain on every call. Nothing is cached.
    return providesLoyaltyStatusService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesLoyaltyStatusServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesLoyaltyStatusServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Direct path for callers that hold both values. It shares the same null rejection as get().
   */
  public static LoyaltyStatusService providesLoyaltyStatusService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    LoyaltyStatusService instance = SdkModule.INSTANCE.providesLoyaltyStatusService(client, apiBaseDomain);
    // Rejects a null result from the module
    o_2.f(instance);
    return instance;
  }
}
