package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedService;

import inject.LazyProvider;

/**
 * Builds RecentlyPlayedService from the networking client and the API base domain. It is kept
 * apart from the V3 factory, which targets a different service type.
 */
public final class SdkModule_ProvidesRecentlyPlayedServiceFactory implements LazyProvider<RecentlyPlayedService> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesRecentlyPlayedServiceFactory(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesRecentlyPlayedServiceFactory create(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesRecentlyPlayedServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static RecentlyPlayedService providesRecentlyPlayedService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    RecentlyPlayedService instance = SdkModule.INSTANCE.providesRecentlyPlayedService(client, apiBaseDomain);
    // The module result is checked before it is returned.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public RecentlyPlayedService get() {
    // Both providers are asked on each get(). The client is resolved before the base domain.
    return providesRecentlyPlayedService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
