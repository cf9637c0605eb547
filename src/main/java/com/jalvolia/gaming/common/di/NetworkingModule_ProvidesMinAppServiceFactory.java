/*
 * Builds the MinAppService from a DkNetworking instance, two BaseDomain values and the brand
 * configuration. The factory stores one provider per input, and get() resolves all four and passes
 * them to NetworkingModule.INSTANCE.providesMinAppService, then rejects a null service.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.gaming.common.minapp.api.service.MinAppService;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import dagger.internal.Preconditions;

public final class NetworkingModule_ProvidesMinAppServiceFactory implements Provider {
  private final Provider<DkNetworking> networkingProvider;

  /**
   * Two providers share the BaseDomain type, so the compiler cannot catch them being swapped; keep
   * sb before cs in the constructor, in create() and in get().
   */
  private final Provider<BaseDomain> sbBaseDomainProvider;

  private final Provider<BaseDomain> csBaseDomainProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  /**
   * Each provider is only stored here; none is called until get().
   */
  public NetworkingModule_ProvidesMinAppServiceFactory(
      Provider<DkNetworking> networkingProvider,
      Provider<BaseDomain> sbBaseDomainProvider,
      Provider<BaseDomain> csBaseDomainProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    this.networkingProvider = networkingProvider;
    this.sbBaseDomainProvider = sbBaseDomainProvider;
    this.csBaseDomainProvider = csBaseDomainProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesMinAppServiceFactory create(
      Provider<DkNetworking> networkingProvider,
      Provider<BaseDomain> sbBaseDomainProvider,
      Provider<BaseDomain> csBaseDomainProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesMinAppServiceFactory(networkingProvider, sbBaseDomainProvider, csBaseDomainProvider, brandConfigProvider);
  }

  public static MinAppService providesMinAppService(DkNetworking networking,
      BaseDomain sbBaseDomain, BaseDomain csBaseDomain, IBrandConfig brandConfig) {
    MinAppService instance =
        NetworkingModule.INSTANCE.providesMinAppService(networking, sbBaseDomain, csBaseDomain, brandConfig);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public MinAppService get() {
    // All four inputs are resolved on every call in parameter order, and this factory does not
    // cache the service.
    return providesMinAppService(networkingProvider.get(), sbBaseDomainProvider.get(), csBaseDomainProvider.get(), brandConfigProvider.get());
  }
}
