/*
 * Builds a ChangeUserPlayModeService from a DkNetworking client and an API BaseDomain, both held
 * as providers. get() resolves both and calls the static method, which delegates to
 * CasinoCoreModule.INSTANCE and rejects a null result.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory implements Provider<ChangeUserPlayModeService> {
  /**
   * The networking client passed to the module when the service is built.
   */
  private final Provider<DkNetworking> clientProvider;

  /**
   * Which BaseDomain arrives here is decided by whoever calls create(), and that choice selects
   * the domain handed to the module.
   */
  private final Provider<BaseDomain> apiBaseDomainProvider;

  public CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public ChangeUserPlayModeService get() {
    // Java evaluates arguments left to right, so the client is resolved before the domain; if the
    // client provider throws, the domain provider is never called.
    return providesChangeUserPlayModeService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new CasinoCoreModule_ProvidesChangeUserPlayModeServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static ChangeUserPlayModeService providesChangeUserPlayModeService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // Throws a NullPointerException if the module returns null.
    ChangeUserPlayModeService service = CasinoCoreModule.INSTANCE.providesChangeUserPlayModeService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
