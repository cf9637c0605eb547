/*
 * Supplies a RecentlyPlayedService from a DkNetworking client and an API BaseDomain. On every
 * get() call each is resolved from its provider and passed to SdkModule.INSTANCE, and the module's
 * result is checked for null before it is returned.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedService;

import javax.inject.Provider;

public final class SdkModule_ProvidesRecentlyPlayedServiceFactory implements Provider<RecentlyPlayedService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Stores both providers as given and resolves neither, so no client or domain is looked up until
   * get() runs.
   */
  public SdkModule_ProvidesRecentlyPlayedServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesRecentlyPlayedServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesRecentlyPlayedServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static RecentlyPlayedService providesRecentlyPlayedService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    RecentlyPlayedService instance = SdkModule.INSTANCE.providesRecentlyPlayedService(client, apiBaseDomain);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public RecentlyPlayedService get() {
    return providesRecentlyPlayedService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
