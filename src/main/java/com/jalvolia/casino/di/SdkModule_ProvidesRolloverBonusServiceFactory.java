package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService;

import inject.LazyProvider;

/**
 * Builds RolloverBonusService from the networking client and the API base domain. Neither input is
 * fetched until get().
 */
public final class SdkModule_ProvidesRolloverBonusServiceFactory implements LazyProvider<RolloverBonusService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesRolloverBonusServiceFactory(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesRolloverBonusServiceFactory create(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesRolloverBonusServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static RolloverBonusService providesRolloverBonusService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    RolloverBonusService instance = SdkModule.INSTANCE.providesRolloverBonusService(client, apiBaseDomain);
    // The module result is checked before it is returned.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public RolloverBonusService get() {
    // The client resolves before the base domain, and both are asked again on every call.
    return providesRolloverBonusService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
