/*
 * Provides the DynamicCategoriesService, created by SdkModule.INSTANCE from a networking client
 * and an API base domain. get resolves the client, then the domain, and hands both to the static
 * providesDynamicCategoriesService.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService;

import javax.inject.Provider;

public final class SdkModule_ProvidesDynamicCategoriesServiceFactory implements Provider<DynamicCategoriesService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Holds the providers unresolved; construction calls neither of them.
   */
  public SdkModule_ProvidesDynamicCategoriesServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesDynamicCategoriesServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesDynamicCategoriesServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Static path for callers with a resolved client and domain. The result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DynamicCategoriesService providesDynamicCategoriesService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    DynamicCategoriesService service = SdkModule.INSTANCE.providesDynamicCategoriesService(client, apiBaseDomain);
    // Throws a NullPointerException if the module returned null, so no null service leaves this
    // method.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public DynamicCategoriesService get() {
    // Nothing is cached, so each get requests its inputs from the providers again and calls the
    // module again.
    return providesDynamicCategoriesService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
