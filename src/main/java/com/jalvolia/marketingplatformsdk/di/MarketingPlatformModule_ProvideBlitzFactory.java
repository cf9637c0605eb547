/*
 * Supplies Blitz by first getting a BlitzApiClient from clientProvider and then handing it to the
 * module's provideBlitz. The promotion-opt repository factory takes a Blitz provider, so one get()
 * can run from that factory through this one down to the client factory.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient;

import javax.inject.Provider;

public final class MarketingPlatformModule_ProvideBlitzFactory implements Provider<Blitz> {
  private final MarketingPlatformModule module;

  private final Provider<BlitzApiClient> clientProvider;

  public MarketingPlatformModule_ProvideBlitzFactory(MarketingPlatformModule module,
      Provider<BlitzApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Blitz get() {
    return provideBlitz(module, clientProvider.get());
  }

  public static MarketingPlatformModule_ProvideBlitzFactory create(MarketingPlatformModule module,
      Provider<BlitzApiClient> clientProvider) {
    return new MarketingPlatformModule_ProvideBlitzFactory(module, clientProvider);
  }

  /**
   * Static entry point for callers that already hold a client; it checks the module's result for
   * null before returning it.
   */
  public static Blitz provideBlitz(MarketingPlatformModule instance, BlitzApiClient client) {
    Blitz blitz = instance.provideBlitz(client);
    Preconditions.checkNotNullFromProvides(blitz);
    return blitz;
  }
}
