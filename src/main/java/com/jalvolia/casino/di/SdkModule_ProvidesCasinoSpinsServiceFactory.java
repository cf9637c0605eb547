package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService;

import provider.LazyProvider;

/**
 * Client and base domain stay unresolved until get(). Each call resolves both and asks the module
 * again, so this class caches nothing.
 */
public final class SdkModule_ProvidesCasinoSpinsServiceFactory implements LazyProvider<CasinoSpinsService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesCasinoSpinsServiceFactory(LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesCasinoSpinsServiceFactory create(
      LazyProvider<DkNetworking> clientProvider, LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesCasinoSpinsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Lets a caller pass an already resolved client and domain. The result goes through
   * Utils.throwIfNullProvided before it is returned.
   */
  public static CasinoSpinsService providesCasinoSpinsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    CasinoSpinsService service = SdkModule.INSTANCE.providesCasinoSpinsService(client, apiBaseDomain);
    Utils.throwIfNullProvided(service);
    return service;
  }

  @Override
  public CasinoSpinsService get() {
    return providesCasinoSpinsService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
