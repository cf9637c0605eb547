/*
 * Builds a GlobalCasinoCreditsService from a DkNetworking client and an API BaseDomain, both held
 * as providers. get() resolves them and delegates through the static method to
 * CasinoCoreModule.INSTANCE. The result is checked for null.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory implements Provider<GlobalCasinoCreditsService> {
  /**
   * Supplies the networking client that the service is built on.
   */
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public GlobalCasinoCreditsService get() {
    // The client is resolved before the domain, and a new call to the module happens on every
    // get().
    return providesGlobalCasinoCreditsService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesGlobalCasinoCreditsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static GlobalCasinoCreditsService providesGlobalCasinoCreditsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // Throws a NullPointerException if the module returns null.
    GlobalCasinoCreditsService service = CasinoCoreModule.INSTANCE.providesGlobalCasinoCreditsService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
