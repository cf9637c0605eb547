/*
 * Supplies a DashesService by passing a DkNetworking client and a BaseDomain to
 * NetworkingModule.INSTANCE. get() resolves the networking provider first and the domain provider
 * second. It then goes through the static providesDashesService, which can also be called directly
 * with values already in hand. No instance is kept, so each get() repeats the resolution and the
 * module call.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.networking.profile.DashesService;

import javax.inject.Provider;

public final class NetworkingModule_ProvidesDashesServiceFactory implements Provider {
  private final Provider<DkNetworking> networkingProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public NetworkingModule_ProvidesDashesServiceFactory(
      final Provider<DkNetworking> networkingProvider,
      final Provider<BaseDomain> apiBaseDomainProvider) {
    this.networkingProvider = networkingProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static NetworkingModule_ProvidesDashesServiceFactory create(
      final Provider<DkNetworking> networkingProvider,
      final Provider<BaseDomain> apiBaseDomainProvider) {
    return new NetworkingModule_ProvidesDashesServiceFactory(networkingProvider, apiBaseDomainProvider);
  }

  public static DashesService providesDashesService(final DkNetworking networking,
      final BaseDomain apiBaseDomain) {
    DashesService service = NetworkingModule.INSTANCE.providesDashesService(networking, apiBaseDomain);
    // checkNotNullFromProvides throws a NullPointerException if the module returned null, so
    // callers never receive null from this method.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public DashesService get() {
    return providesDashesService(networkingProvider.get(), apiBaseDomainProvider.get());
  }
}
