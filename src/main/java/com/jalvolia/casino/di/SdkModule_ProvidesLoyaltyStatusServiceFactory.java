/*
 * Supplies a LoyaltyStatusService that SdkModule.INSTANCE builds from a DkNetworking client and a
 * BaseDomain. get() resolves the client, then the base domain, and passes both through the static
 * providesLoyaltyStatusService, which rejects a null result from the module.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.LoyaltyStatusService;

import javax.inject.Provider;

public final class SdkModule_ProvidesLoyaltyStatusServiceFactory implements Provider<LoyaltyStatusService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesLoyaltyStatusServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public LoyaltyStatusService get() {
    // Asks both providers again on each call; if the client provider throws, the base domain
    // provider is skipped.
    return providesLoyaltyStatusService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesLoyaltyStatusServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesLoyaltyStatusServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Usable directly with a ready client and base domain, without the stored providers.
   */
  public static LoyaltyStatusService providesLoyaltyStatusService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    LoyaltyStatusService instance = SdkModule.INSTANCE.providesLoyaltyStatusService(client, apiBaseDomain);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Reached only for a non-null service; a null one makes the check throw a
    // NullPointerException.
    return instance;
  }
}
