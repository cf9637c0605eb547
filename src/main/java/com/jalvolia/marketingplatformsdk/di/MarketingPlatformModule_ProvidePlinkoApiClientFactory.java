package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient;

import fe.a_2;

/**
 * Has no dependencies but the module, so get() only forwards to it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePlinkoApiClientFactory implements a_2<PlinkoApiClient> {
  private final MarketingPlatformModule module;

  public MarketingPlatformModule_ProvidePlinkoApiClientFactory(MarketingPlatformModule module) {
    this.module = module;
  }

  @Override
  public PlinkoApiClient get() {
    return providePlinkoApiClient(module);
  }

  public static MarketingPlatformModule_ProvidePlinkoApiClientFactory create(
      MarketingPlatformModule module) {
    return new MarketingPlatformModule_ProvidePlinkoApiClientFactory(module);
  }

  public static PlinkoApiClient providePlinkoApiClient(MarketingPlatformModule instance) {
    // Called anew on each get(); nothing here keeps the client.
    PlinkoApiClient client = instance.providePlinkoApiClient();
    o_2.f(client);
    return client;
  }
}
