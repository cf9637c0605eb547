/*
 * Supplies a DailyRewardsService built by SdkModule.INSTANCE from a networking client and an API
 * base domain. Both providers stay untouched until get, which resolves them and routes the values
 * through the static providesDailyRewardsService.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.DailyRewardsService;

import javax.inject.Provider;

public final class SdkModule_ProvidesDailyRewardsServiceFactory implements Provider<DailyRewardsService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesDailyRewardsServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  /**
   * Wraps the constructor, taking the providers in the same order.
   */
  public static SdkModule_ProvidesDailyRewardsServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesDailyRewardsServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  /**
   * Accepts a resolved client and domain directly. The module's result is passed to
   * Preconditions.checkNotNullFromProvides before being returned.
   */
  public static DailyRewardsService providesDailyRewardsService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    DailyRewardsService service = SdkModule.INSTANCE.providesDailyRewardsService(client, apiBaseDomain);
    // Raises a NullPointerException when the module yields null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public DailyRewardsService get() {
    // The client is resolved before the domain, and every get makes a fresh module call.
    return providesDailyRewardsService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
