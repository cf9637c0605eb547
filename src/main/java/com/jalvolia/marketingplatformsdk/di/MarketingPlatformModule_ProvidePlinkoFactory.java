package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.plinko.Plinko;
import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient;

import fe.a_2;

/**
 * Supplies Plinko from a PlinkoApiClient. That client comes from its own provider, so each get()
 * may trigger a client build as well.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePlinkoFactory implements a_2<Plinko> {
  private final MarketingPlatformModule module;

  private final a_2<PlinkoApiClient> clientProvider;

  public MarketingPlatformModule_ProvidePlinkoFactory(MarketingPlatformModule module,
      a_2<PlinkoApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Plinko get() {
    // The client is resolved before the module call.
    return providePlinko(module, clientProvider.get());
  }

  public static MarketingPlatformModule_ProvidePlinkoFactory create(MarketingPlatformModule module,
      a_2<PlinkoApiClient> clientProvider) {
    return new MarketingPlatformModule_ProvidePlinkoFactory(module, clientProvider);
  }

  public static Plinko providePlinko(MarketingPlatformModule instance,
      PlinkoApiClient plinkoApiClient) {
    Plinko plinko = instance.providePlinko(plinkoApiClient);
    o_2.f(plinko);
    return plinko;
  }
}
