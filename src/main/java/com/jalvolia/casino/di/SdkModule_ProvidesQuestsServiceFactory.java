package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService;

import inject.LazyProvider;

/**
 * Builds CasinoQuestsService from the networking client and the API base domain through
 * SdkModule.INSTANCE. Nothing is held between calls.
 */
public final class SdkModule_ProvidesQuestsServiceFactory implements LazyProvider<CasinoQuestsService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesQuestsServiceFactory(LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesQuestsServiceFactory create(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesQuestsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static CasinoQuestsService providesQuestsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    CasinoQuestsService instance = SdkModule.INSTANCE.providesQuestsService(client, apiBaseDomain);
    // The module result is checked before it is returned.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public CasinoQuestsService get() {
    // The client resolves first, then the base domain, and both are fetched again on every get().
    return providesQuestsService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
