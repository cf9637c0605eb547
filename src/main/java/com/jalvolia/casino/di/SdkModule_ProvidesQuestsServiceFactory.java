/*
 * Supplies a CasinoQuestsService on each get() call by resolving a DkNetworking client and an API
 * BaseDomain from two stored providers and passing them to SdkModule.INSTANCE, which builds the
 * service. A null result is rejected before return.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService;

import javax.inject.Provider;

public final class SdkModule_ProvidesQuestsServiceFactory implements Provider<CasinoQuestsService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesQuestsServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesQuestsServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesQuestsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static CasinoQuestsService providesQuestsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // The static method can be used with a client and domain already resolved, and it adds only
    // the null check to the module call.
    CasinoQuestsService instance = SdkModule.INSTANCE.providesQuestsService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public CasinoQuestsService get() {
    // No caching happens here: each call resolves both providers again, client first.
    return providesQuestsService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
