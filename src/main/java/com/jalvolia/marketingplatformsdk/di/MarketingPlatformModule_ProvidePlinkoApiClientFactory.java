/*
 * Supplies a PlinkoApiClient by calling MarketingPlatformModule.providePlinkoApiClient, which
 * takes no dependencies, and rejects a null result; each get() asks the module anew.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePlinkoApiClientFactory implements Provider<PlinkoApiClient> {
  private final MarketingPlatformModule module;

  public MarketingPlatformModule_ProvidePlinkoApiClientFactory(MarketingPlatformModule module) {
    this.module = module;
  }

  @Override
  public PlinkoApiClient get() {
    // With no providers to resolve, only the module method decides whether repeated calls share
    // one client.
    return providePlinkoApiClient(module);
  }

  public static MarketingPlatformModule_ProvidePlinkoApiClientFactory create(
      MarketingPlatformModule module) {
    return new MarketingPlatformModule_ProvidePlinkoApiClientFactory(module);
  }

  public static PlinkoApiClient providePlinkoApiClient(MarketingPlatformModule instance) {
    PlinkoApiClient client = instance.providePlinkoApiClient();
    // A null client from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
