/*
 * Supplies a BlitzApiClient by calling the module's no-argument provideBlitzApiClient on each
 * get(), so unless the factory is scoped from outside, each call can yield a different client. A
 * null result becomes an exception rather than being returned.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient;

import javax.inject.Provider;

public final class MarketingPlatformModule_ProvideBlitzApiClientFactory implements Provider<BlitzApiClient> {
  private final MarketingPlatformModule module;

  public MarketingPlatformModule_ProvideBlitzApiClientFactory(MarketingPlatformModule module) {
    this.module = module;
  }

  @Override
  public BlitzApiClient get() {
    return provideBlitzApiClient(module);
  }

  public static MarketingPlatformModule_ProvideBlitzApiClientFactory create(
      MarketingPlatformModule module) {
    return new MarketingPlatformModule_ProvideBlitzApiClientFactory(module);
  }

  public static BlitzApiClient provideBlitzApiClient(MarketingPlatformModule instance) {
    BlitzApiClient client = instance.provideBlitzApiClient();
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
