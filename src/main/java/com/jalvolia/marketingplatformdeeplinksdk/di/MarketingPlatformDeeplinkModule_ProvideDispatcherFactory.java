/*
 * Exposes the module's provideDispatcher through Provider. Each get() goes back to the module and
 * keeps no cached result, so reuse of one dispatcher comes only from a wrapper such as the
 * DoubleCheck that the component puts around this factory.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarketingPlatformDeeplinkModule_ProvideDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final MarketingPlatformDeeplinkModule module;

  public MarketingPlatformDeeplinkModule_ProvideDispatcherFactory(
      MarketingPlatformDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher(module);
  }

  public static MarketingPlatformDeeplinkModule_ProvideDispatcherFactory create(
      MarketingPlatformDeeplinkModule module) {
    return new MarketingPlatformDeeplinkModule_ProvideDispatcherFactory(module);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static CoroutineDispatcher provideDispatcher(MarketingPlatformDeeplinkModule instance) {
    CoroutineDispatcher dispatcher = instance.provideDispatcher();
    // A null dispatcher throws NullPointerException at this point rather than failing later inside
    // the code that would run coroutines on it.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
