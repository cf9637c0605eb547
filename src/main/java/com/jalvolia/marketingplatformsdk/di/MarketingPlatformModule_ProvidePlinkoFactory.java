/*
 * Builds Plinko by resolving a PlinkoApiClient from clientProvider and passing it to
 * MarketingPlatformModule.providePlinko, with the static helper enforcing a non-null result.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.plinko.Plinko;
import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePlinkoFactory implements Provider<Plinko> {
  private final MarketingPlatformModule module;

  // Queried on every get(), so each Plinko gets whatever client this provider returns at that
  // moment, new or cached.
  private final Provider<PlinkoApiClient> clientProvider;

  public MarketingPlatformModule_ProvidePlinkoFactory(MarketingPlatformModule module,
      Provider<PlinkoApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Plinko get() {
    return providePlinko(module, clientProvider.get());
  }

  public static MarketingPlatformModule_ProvidePlinkoFactory create(MarketingPlatformModule module,
      Provider<PlinkoApiClient> clientProvider) {
    return new MarketingPlatformModule_ProvidePlinkoFactory(module, clientProvider);
  }

  // Usable without any Provider when a PlinkoApiClient is already at hand.
  public static Plinko providePlinko(MarketingPlatformModule instance,
      PlinkoApiClient plinkoApiClient) {
    Plinko plinko = instance.providePlinko(plinkoApiClient);
    // Null from the module becomes a NullPointerException rather than a null Plinko for callers.
    Preconditions.checkNotNullFromProvides(plinko);
    return plinko;
  }
}
