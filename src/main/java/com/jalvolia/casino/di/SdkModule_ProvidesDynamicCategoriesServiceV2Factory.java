/*
 * Provides the V2 categories service through SdkModule.INSTANCE from the same two inputs as the
 * first version, a networking client and an API base domain. get resolves both providers and
 * routes them through the static providesDynamicCategoriesServiceV2, which null-checks the
 * module's result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;

import javax.inject.Provider;

public final class SdkModule_ProvidesDynamicCategoriesServiceV2Factory implements Provider<DynamicCategoriesServiceV2> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Stores both providers; neither is called until get.
   */
  public SdkModule_ProvidesDynamicCategoriesServiceV2Factory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesDynamicCategoriesServiceV2Factory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesDynamicCategoriesServiceV2Factory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Callers holding a client and domain can use this directly. The module's result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DynamicCategoriesServiceV2 providesDynamicCategoriesServiceV2(DkNetworking client,
      BaseDomain apiBaseDomain) {
    DynamicCategoriesServiceV2 service = SdkModule.INSTANCE.providesDynamicCategoriesServiceV2(client, apiBaseDomain);
    // A null return from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public DynamicCategoriesServiceV2 get() {
    // The client provider runs before the domain provider, and the module is called again on every
    // get.
    return providesDynamicCategoriesServiceV2(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
