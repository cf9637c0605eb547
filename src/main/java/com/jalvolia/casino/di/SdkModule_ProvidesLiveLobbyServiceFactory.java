/*
 * Supplies a LiveDealerTablesService through SdkModule.INSTANCE.providesLiveLobbyService, using a
 * DkNetworking client and a BaseDomain. get() resolves the client, then the base domain, and
 * passes both through the static providesLiveLobbyService, which rejects a null result from the
 * module.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LiveDealerTablesService;

import javax.inject.Provider;

public final class SdkModule_ProvidesLiveLobbyServiceFactory implements Provider<LiveDealerTablesService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesLiveLobbyServiceFactory(Provider<DkNetworking> clientProvider,
                                                   Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  @Override
  public LiveDealerTablesService get() {
    // Both providers are asked on every call, client first, so a failing client provider means the
    // base domain is never requested.
    return providesLiveLobbyService(clientProvider.get(), apiBaseDomainProvider.get());
  }

  public static SdkModule_ProvidesLiveLobbyServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesLiveLobbyServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Callable directly with a ready client and base domain, without a factory instance.
   */
  public static LiveDealerTablesService providesLiveLobbyService(DkNetworking client,
                                                                 BaseDomain apiBaseDomain) {
    LiveDealerTablesService instance = SdkModule.INSTANCE.providesLiveLobbyService(client, apiBaseDomain);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Reached only with a non-null service, because a null one makes the check throw a
    // NullPointerException.
    return instance;
  }
}
