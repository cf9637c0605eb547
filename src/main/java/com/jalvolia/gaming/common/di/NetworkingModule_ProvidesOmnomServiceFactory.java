/*
 * Builds the OmnomService from a DkNetworking instance and an API BaseDomain: get() resolves both
 * stored providers and passes them to NetworkingModule.INSTANCE.providesOmnomService, and a null
 * return is rejected.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.tracking.api.service.OmnomService;

import dagger.internal.Preconditions;

public final class NetworkingModule_ProvidesOmnomServiceFactory implements Provider {
  private final Provider<DkNetworking> networkingProvider;

  /**
   * Any Provider<BaseDomain> fits here, since the type alone does not tell domains apart; the
   * caller of create() decides which domain the service is built against.
   */
  private final Provider<BaseDomain> apiBaseDomainProvider;

  public NetworkingModule_ProvidesOmnomServiceFactory(Provider<DkNetworking> networkingProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.networkingProvider = networkingProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static NetworkingModule_ProvidesOmnomServiceFactory create(
      Provider<DkNetworking> networkingProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new NetworkingModule_ProvidesOmnomServiceFactory(networkingProvider, apiBaseDomainProvider);
  }

  public static OmnomService providesOmnomService(DkNetworking networking,
      BaseDomain apiBaseDomain) {
    OmnomService instance =
        NetworkingModule.INSTANCE.providesOmnomService(networking, apiBaseDomain);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public OmnomService get() {
    return providesOmnomService(networkingProvider.get(), apiBaseDomainProvider.get());
  }
}
