/*
 * Supplies a PlayerJackpotOptOutService from a DkNetworking client and an API BaseDomain. On every
 * get() call each is read from its own provider and passed, in that order, to SdkModule.INSTANCE,
 * whose result is checked for null before it is returned.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService;

import javax.inject.Provider;

public final class SdkModule_ProvidesPlayerJackpotOptOutServiceFactory implements Provider<PlayerJackpotOptOutService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesPlayerJackpotOptOutServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesPlayerJackpotOptOutServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesPlayerJackpotOptOutServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static PlayerJackpotOptOutService providesPlayerJackpotOptOutService(
      DkNetworking client, BaseDomain apiBaseDomain) {
    // The client and base domain reach the module unchanged, so any choice of setup is made there
    // and not in this factory.
    PlayerJackpotOptOutService instance = SdkModule.INSTANCE.providesPlayerJackpotOptOutService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public PlayerJackpotOptOutService get() {
    // The client provider is resolved before the base domain provider, and if the first throws,
    // the second is not asked.
    return providesPlayerJackpotOptOutService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
