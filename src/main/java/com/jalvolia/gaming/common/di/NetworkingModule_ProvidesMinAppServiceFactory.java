package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.gaming.common.minapp.api.service.MinAppService;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import model.Utils;

public final class NetworkingModule_ProvidesMinAppServiceFactory implements LazyProvider {
  private final LazyProvider<DkNetworking> networkingProvider;

  private final LazyProvider<BaseDomain> sbBaseDomainProvider;

  private final LazyProvider<BaseDomain> csBaseDomainProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  /**
   * All four providers are only stored here; none of them is called until get().
   */
  public NetworkingModule_ProvidesMinAppServiceFactory(
      LazyProvider<DkNetworking> networkingProvider,
      LazyProvider<BaseDomain> sbBaseDomainProvider,
      LazyProvider<BaseDomain> csBaseDomainProvider,
      LazyProvider<IBrandConfig> brandConfigProvider) {
    this.networkingProvider = networkingProvider;
    this.sbBaseDomainProvider = sbBaseDomainProvider;
    this.csBaseDomainProvider = csBaseDomainProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesMinAppServiceFactory create(
      LazyProvider<DkNetworking> networkingProvider,
      LazyProvider<BaseDomain> sbBaseDomainProvider,
      LazyProvider<BaseDomain> csBaseDomainProvider,
      LazyProvider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesMinAppServiceFactory(networkingProvider, sbBaseDomainProvider, csBaseDomainProvider, brandConfigProvider);
  }

  public static MinAppService providesMinAppService(DkNetworking networking,
      BaseDomain sbBaseDomain, BaseDomain csBaseDomain, IBrandConfig brandConfig) {
    MinAppService instance =
        NetworkingModule.INSTANCE.providesMinAppService(networking, sbBaseDomain, csBaseDomain, brandConfig);
    // The null check sits between the module call and the return, so both get() and direct static
    // callers go through it.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public MinAppService get() {
    // sbBaseDomain and csBaseDomain share the type BaseDomain, so swapping them here or in
    // create() still compiles. Keep the order networking, sb, cs, brand config.
    return providesMinAppService(networkingProvider.get(), sbBaseDomainProvider.get(), csBaseDomainProvider.get(), brandConfigProvider.get());
  }
}
