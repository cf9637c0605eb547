package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService;

import inject.LazyProvider;

/**
 * Builds PlayerJackpotOptOutService from the networking client and the API base domain. Both stay
 * unresolved until get().
 */
public final class SdkModule_ProvidesPlayerJackpotOptOutServiceFactory implements LazyProvider<PlayerJackpotOptOutService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesPlayerJackpotOptOutServiceFactory(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesPlayerJackpotOptOutServiceFactory create(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesPlayerJackpotOptOutServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static PlayerJackpotOptOutService providesPlayerJackpotOptOutService(
      DkNetworking client, BaseDomain apiBaseDomain) {
    PlayerJackpotOptOutService instance = SdkModule.INSTANCE.providesPlayerJackpotOptOutService(client, apiBaseDomain);
    // The module result is checked here before it is returned.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public PlayerJackpotOptOutService get() {
    // The client resolves before the base domain, matching the module's parameter order. Each call
    // asks both providers again.
    return providesPlayerJackpotOptOutService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
