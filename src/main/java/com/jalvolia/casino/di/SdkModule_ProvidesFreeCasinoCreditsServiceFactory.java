/*
 * Supplies a FreeCasinoCreditsService that SdkModule.INSTANCE builds from a DkNetworking client
 * and a BaseDomain. get() resolves the client first and the base domain second, then calls the
 * static providesFreeCasinoCreditsService, which calls the module and rejects a null result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsService;

import javax.inject.Provider;

public final class SdkModule_ProvidesFreeCasinoCreditsServiceFactory implements Provider<FreeCasinoCreditsService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesFreeCasinoCreditsServiceFactory(Provider<DkNetworking> clientProvider,
                                                           Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public FreeCasinoCreditsService get() {
    // Both providers are asked again on every call. If the client provider throws, the base domain
    // provider is never asked.
    return providesFreeCasinoCreditsService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesFreeCasinoCreditsServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesFreeCasinoCreditsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static FreeCasinoCreditsService providesFreeCasinoCreditsService(DkNetworking client, BaseDomain apiBaseDomain) {
    FreeCasinoCreditsService instance = SdkModule.INSTANCE.providesFreeCasinoCreditsService(client, apiBaseDomain);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Reached only for a non-null instance, since the check above throws a NullPointerException
    // otherwise.
    return instance;
  }
}
