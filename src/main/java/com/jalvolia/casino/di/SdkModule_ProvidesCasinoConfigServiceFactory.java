package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoConfigService;

import inject.LazyProvider;

/**
 * Builds the casino config service from the networking client and the casino BaseDomain. These are
 * the same two inputs the CX banner factory takes.
 */
public final class SdkModule_ProvidesCasinoConfigServiceFactory implements LazyProvider {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> casinoBaseDomainProvider;

  public SdkModule_ProvidesCasinoConfigServiceFactory(
      final LazyProvider<DkNetworking> clientProvider,
      final LazyProvider<BaseDomain> casinoBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.casinoBaseDomainProvider = casinoBaseDomainProvider;
  }

  public static SdkModule_ProvidesCasinoConfigServiceFactory create(
      final LazyProvider<DkNetworking> clientProvider,
      final LazyProvider<BaseDomain> casinoBaseDomainProvider) {
    return new SdkModule_ProvidesCasinoConfigServiceFactory(clientProvider, casinoBaseDomainProvider);
  }

  public static CasinoConfigService providesCasinoConfigService(final DkNetworking client,
      final BaseDomain casinoBaseDomain) {
    CasinoConfigService service = SdkModule.INSTANCE.providesCasinoConfigService(client, casinoBaseDomain);
    Utils.throwIfNullProvided(service);
    return service;
  }

  /**
   * Both providers are resolved on every call and SdkModule is asked again. Nothing is cached in
   * this class.
   */
  @Override
  public CasinoConfigService get() {
    return providesCasinoConfigService(clientProvider.get(), casinoBaseDomainProvider.get());
  }
}
