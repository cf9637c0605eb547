package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.tracking.api.service.OmnomService;

import model.Utils;

public final class NetworkingModule_ProvidesOmnomServiceFactory implements LazyProvider {
  private final LazyProvider<DkNetworking> networkingProvider;

  /**
   * Any BaseDomain provider fits this type. Which domain is used depends only on the caller of
   * create().
   */
  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public NetworkingModule_ProvidesOmnomServiceFactory(LazyProvider<DkNetworking> networkingProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.networkingProvider = networkingProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static NetworkingModule_ProvidesOmnomServiceFactory create(
      LazyProvider<DkNetworking> networkingProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new NetworkingModule_ProvidesOmnomServiceFactory(networkingProvider, apiBaseDomainProvider);
  }

  public static OmnomService providesOmnomService(DkNetworking networking,
      BaseDomain apiBaseDomain) {
    OmnomService instance =
        NetworkingModule.INSTANCE.providesOmnomService(networking, apiBaseDomain);
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public OmnomService get() {
    // Both dependencies are fetched again on every get(). This factory keeps no instance, so any
    // reuse must come from the providers or the module.
    return providesOmnomService(networkingProvider.get(), apiBaseDomainProvider.get());
  }
}
