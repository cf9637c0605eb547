package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient;
import com.jalvolia.marketingplatformsdk.promotion.PromoStore;

import fe.a_2;

import qh.g0_2;

/**
 * Supplies PromoStore from a BlitzApiClient and a g0_2. Each get() resolves both providers and
 * calls the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePromoStoreFactory implements a_2<PromoStore> {
  private final MarketingPlatformModule module;

  private final a_2<BlitzApiClient> clientProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public MarketingPlatformModule_ProvidePromoStoreFactory(MarketingPlatformModule module,
      a_2<BlitzApiClient> clientProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PromoStore get() {
    // The client is resolved before the g0_2, following Java's left-to-right argument order.
    return providePromoStore(module, clientProvider.get(), coroutineScopeProvider.get());
  }

  public static MarketingPlatformModule_ProvidePromoStoreFactory create(
      MarketingPlatformModule module, a_2<BlitzApiClient> clientProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new MarketingPlatformModule_ProvidePromoStoreFactory(module, clientProvider, coroutineScopeProvider);
  }

  public static PromoStore providePromoStore(MarketingPlatformModule instance,
      BlitzApiClient blitzApiClient, g0_2 coroutineScope) {
    PromoStore store = instance.providePromoStore(blitzApiClient, coroutineScope);
    o_2.f(store);
    return store;
  }
}
