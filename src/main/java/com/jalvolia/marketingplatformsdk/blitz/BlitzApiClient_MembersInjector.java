/*
 * Fills the promotionsApiClient field of an already built BlitzApiClient, for use where the object
 * is completed by field injection. injectMembers reads the provider once per call and passes the
 * result to the static setter, which code already holding a client can also call directly.
 */
package com.jalvolia.marketingplatformsdk.blitz;

import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlitzApiClient_MembersInjector implements MembersInjector<BlitzApiClient> {
  private final Provider<PromotionsApiClient> promotionsApiClientProvider;

  public BlitzApiClient_MembersInjector(
      Provider<PromotionsApiClient> promotionsApiClientProvider) {
    this.promotionsApiClientProvider = promotionsApiClientProvider;
  }

  public static MembersInjector<BlitzApiClient> create(
      Provider<PromotionsApiClient> promotionsApiClientProvider) {
    return new BlitzApiClient_MembersInjector(promotionsApiClientProvider);
  }

  @Override
  public void injectMembers(BlitzApiClient instance) {
    // Calls get() on each injection, so whether two instances share one client depends on how the
    // provider is scoped.
    injectPromotionsApiClient(instance, promotionsApiClientProvider.get());
  }

  public static void injectPromotionsApiClient(BlitzApiClient instance,
      PromotionsApiClient promotionsApiClient) {
    instance.promotionsApiClient = promotionsApiClient;
  }
}
