/*
 * Wraps MarketingPlatformModule.providePromoStore as a javax.inject.Provider, so the
 * BlitzApiClient and CoroutineScope for the PromoStore come from the object graph and not from the
 * module. The static providePromoStore makes the module call and the null check, while get() only
 * gathers its arguments.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient;
import com.jalvolia.marketingplatformsdk.promotion.PromoStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies PromoStore from a BlitzApiClient and a CoroutineScope. Each get() resolves both providers and
 * calls the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePromoStoreFactory implements Provider<PromoStore> {
  private final MarketingPlatformModule module;

  private final Provider<BlitzApiClient> clientProvider;

  // This class never cancels or otherwise manages the scope; it only passes it on to the module.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public MarketingPlatformModule_ProvidePromoStoreFactory(MarketingPlatformModule module,
      Provider<BlitzApiClient> clientProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PromoStore get() {
    // The client is resolved before the CoroutineScope, following Java's left-to-right argument order.
    return providePromoStore(module, clientProvider.get(), coroutineScopeProvider.get());
  }

  public static MarketingPlatformModule_ProvidePromoStoreFactory create(
      MarketingPlatformModule module, Provider<BlitzApiClient> clientProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // create and the constructor are interchangeable, and neither checks the providers for null. A
    // null provider only fails later, when get() dereferences it.
    return new MarketingPlatformModule_ProvidePromoStoreFactory(module, clientProvider, coroutineScopeProvider);
  }

  public static PromoStore providePromoStore(MarketingPlatformModule instance,
      BlitzApiClient blitzApiClient, CoroutineScope coroutineScope) {
    PromoStore store = instance.providePromoStore(blitzApiClient, coroutineScope);
    // Throws NullPointerException when the module returns null, so get() never yields a null
    // PromoStore.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
