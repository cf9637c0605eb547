/*
 * Supplies a CasinoConfigService by passing a DkNetworking client and the casino BaseDomain to
 * SdkModule.INSTANCE. It takes the same two input types, in the same order, as the CX banner
 * service factory in this package. get() resolves the client provider, then the domain provider,
 * and delegates to the static providesCasinoConfigService. No state is kept beyond the two
 * providers.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoConfigService;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoConfigServiceFactory implements Provider {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> casinoBaseDomainProvider;

  public SdkModule_ProvidesCasinoConfigServiceFactory(
      final Provider<DkNetworking> clientProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.casinoBaseDomainProvider = casinoBaseDomainProvider;
  }

  public static SdkModule_ProvidesCasinoConfigServiceFactory create(
      final Provider<DkNetworking> clientProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider) {
    return new SdkModule_ProvidesCasinoConfigServiceFactory(clientProvider, casinoBaseDomainProvider);
  }

  public static CasinoConfigService providesCasinoConfigService(final DkNetworking client,
      final BaseDomain casinoBaseDomain) {
    CasinoConfigService service = SdkModule.INSTANCE.providesCasinoConfigService(client, casinoBaseDomain);
    // A null result from the module makes this throw a NullPointerException instead of returning.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public CasinoConfigService get() {
    return providesCasinoConfigService(clientProvider.get(), casinoBaseDomainProvider.get());
  }
}
