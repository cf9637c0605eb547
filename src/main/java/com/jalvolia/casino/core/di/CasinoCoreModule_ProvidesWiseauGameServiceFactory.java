/*
 * Builds a WiseauGameService from a DkNetworking client and a BaseDomain held as providers. get()
 * resolves both and passes them to CasinoCoreModule.INSTANCE.providesWiseauGameService, and the
 * result is checked for null.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.WiseauGameService;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesWiseauGameServiceFactory implements Provider<WiseauGameService> {
  private final Provider<DkNetworking> clientProvider;

  /**
   * Unlike the other service factories, this field is named for a casino base domain rather than
   * an API one. Which BaseDomain it actually yields is set by whoever calls create().
   */
  private final Provider<BaseDomain> casinoBaseDomainProvider;

  public CasinoCoreModule_ProvidesWiseauGameServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> casinoBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.casinoBaseDomainProvider = casinoBaseDomainProvider;
  }

  @Override
  public WiseauGameService get() {
    // The client is resolved before the casino domain. If the client provider throws, the domain
    // provider is not called.
    return providesWiseauGameService(clientProvider.get(), casinoBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesWiseauGameServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> casinoBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesWiseauGameServiceFactory(clientProvider, casinoBaseDomainProvider);
  }

  public static WiseauGameService providesWiseauGameService(DkNetworking client,
      BaseDomain casinoBaseDomain) {
    // The domain passed here is the casino one, so moving this service to another domain means
    // changing which provider is passed to create().
    WiseauGameService service = CasinoCoreModule.INSTANCE.providesWiseauGameService(client, casinoBaseDomain);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
