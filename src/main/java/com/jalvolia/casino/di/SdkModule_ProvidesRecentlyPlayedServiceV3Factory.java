/*
 * Supplies a RecentlyPlayedServiceV3 through its own module method. On each get() call a
 * DkNetworking client and an API BaseDomain are resolved from their providers and passed to
 * SdkModule.INSTANCE, and the result is null-checked.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedServiceV3;

import javax.inject.Provider;

public final class SdkModule_ProvidesRecentlyPlayedServiceV3Factory implements Provider<RecentlyPlayedServiceV3> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesRecentlyPlayedServiceV3Factory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesRecentlyPlayedServiceV3Factory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesRecentlyPlayedServiceV3Factory(clientProvider, apiBaseDomainProvider);
  }

  public static RecentlyPlayedServiceV3 providesRecentlyPlayedServiceV3(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // RecentlyPlayedServiceV3 is a separate type with a separate module method, so this factory
    // and the RecentlyPlayedService factory can share a client and domain yet return different
    // service types.
    RecentlyPlayedServiceV3 instance = SdkModule.INSTANCE.providesRecentlyPlayedServiceV3(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public RecentlyPlayedServiceV3 get() {
    // Resolves the client before the base domain, so an exception from the client provider means
    // the domain provider is never asked.
    return providesRecentlyPlayedServiceV3(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
