/*
 * Builds a GamificationService from a DkNetworking client and an API BaseDomain, both held as
 * providers. get() resolves them and calls the static method, which delegates to
 * CasinoCoreModule.INSTANCE and rejects a null result.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesGamificationServiceFactory implements Provider<GamificationService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesGamificationServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public GamificationService get() {
    // The client is fetched before the domain, and each call makes the module build a service
    // again.
    return providesGamificationService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGamificationServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesGamificationServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static GamificationService providesGamificationService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // Throws a NullPointerException if the module returns null.
    GamificationService service = CasinoCoreModule.INSTANCE.providesGamificationService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
