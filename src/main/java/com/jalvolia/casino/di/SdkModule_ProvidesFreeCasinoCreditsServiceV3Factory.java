/*
 * Supplies a FreeCasinoCreditsServiceV3 from a DkNetworking client and a BaseDomain, in the same
 * way the plain FreeCasinoCreditsService factory does; only the product type and the module method
 * differ. get() resolves the client, then the base domain, and passes both through the static
 * providesFreeCasinoCreditsServiceV3, which calls SdkModule.INSTANCE and rejects a null result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsServiceV3;

import javax.inject.Provider;

public final class SdkModule_ProvidesFreeCasinoCreditsServiceV3Factory implements Provider<FreeCasinoCreditsServiceV3> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesFreeCasinoCreditsServiceV3Factory(Provider<DkNetworking> clientProvider,
                                                             Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public FreeCasinoCreditsServiceV3 get() {
    // Asks both providers again on every call, client first, so a client failure leaves the base
    // domain provider untouched.
    return providesFreeCasinoCreditsServiceV3(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesFreeCasinoCreditsServiceV3Factory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesFreeCasinoCreditsServiceV3Factory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Callable directly with a ready client and base domain, which skips the stored providers.
   */
  public static FreeCasinoCreditsServiceV3 providesFreeCasinoCreditsServiceV3(DkNetworking client,
                                                                              BaseDomain apiBaseDomain) {
    FreeCasinoCreditsServiceV3 instance = SdkModule.INSTANCE.providesFreeCasinoCreditsServiceV3(client, apiBaseDomain);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Only a non-null instance gets here, because the preceding check throws a
    // NullPointerException on null.
    return instance;
  }
}
