package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;

import provider.LazyProvider;

/**
 * Needs the same two dependencies as the V1 service factory but calls a separate module method.
 * Nothing is resolved until get(), and nothing is cached between calls.
 */
public final class SdkModule_ProvidesDynamicCategoriesServiceV2Factory implements LazyProvider<DynamicCategoriesServiceV2> {
  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesDynamicCategoriesServiceV2Factory(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesDynamicCategoriesServiceV2Factory create(
      LazyProvider<DkNetworking> clientProvider,
      LazyProvider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesDynamicCategoriesServiceV2Factory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Callers holding a client and domain can use this directly. The module's result passes through
   * Utils.throwIfNullProvided before it is returned.
   */
  public static DynamicCategoriesServiceV2 providesDynamicCategoriesServiceV2(DkNetworking client,
      BaseDomain apiBaseDomain) {
    DynamicCategoriesServiceV2 service = SdkModule.INSTANCE.providesDynamicCategoriesServiceV2(client, apiBaseDomain);
    Utils.throwIfNullProvided(service);
    return service;
  }

  @Override
  public DynamicCategoriesServiceV2 get() {
    return providesDynamicCategoriesServiceV2(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
