/*
 * Creates the FallbackLobbyService through SdkModule.INSTANCE from a networking client and an API
 * base domain; it is the same service type the fallback lobby repository factory takes as its
 * input. get resolves the client and then the domain and passes them to the static
 * providesFallbackLobbyService.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService;

import javax.inject.Provider;

public final class SdkModule_ProvidesFallbackLobbyServiceFactory implements Provider<FallbackLobbyService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Only stores the providers; neither is invoked during construction.
   */
  public SdkModule_ProvidesFallbackLobbyServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesFallbackLobbyServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesFallbackLobbyServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Accepts an already resolved client and domain. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FallbackLobbyService providesFallbackLobbyService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    FallbackLobbyService service = SdkModule.INSTANCE.providesFallbackLobbyService(client, apiBaseDomain);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public FallbackLobbyService get() {
    // No result is cached, so every get reaches the module again.
    return providesFallbackLobbyService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
