/*
 * Creates the CasinoSpinsService from a networking client and an API base domain. get resolves the
 * client and then the domain from their providers and passes both to the static
 * providesCasinoSpinsService, which asks SdkModule.INSTANCE for the service.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoSpinsServiceFactory implements Provider<CasinoSpinsService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Keeps the two providers unresolved until get is called.
   */
  public SdkModule_ProvidesCasinoSpinsServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesCasinoSpinsServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesCasinoSpinsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Lets a caller pass an already resolved client and domain. The result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CasinoSpinsService providesCasinoSpinsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    CasinoSpinsService service = SdkModule.INSTANCE.providesCasinoSpinsService(client, apiBaseDomain);
    // Fails with a NullPointerException if the module returned null, so callers never receive a
    // null service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public CasinoSpinsService get() {
    // Each call goes back to the module; this class stores no built service.
    return providesCasinoSpinsService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
