/*
 * Supplies the CoroutineDispatcher chosen by the module's provideDispatcher, calling it again on
 * each get(). The notifications-list use case factory takes a provider of this type, so this
 * factory is one way its dispatcher can be filled; a null dispatcher is rejected with an
 * exception.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarketingPlatformModule_ProvideDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final MarketingPlatformModule module;

  public MarketingPlatformModule_ProvideDispatcherFactory(MarketingPlatformModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher(module);
  }

  public static MarketingPlatformModule_ProvideDispatcherFactory create(
      MarketingPlatformModule module) {
    return new MarketingPlatformModule_ProvideDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDispatcher(MarketingPlatformModule instance) {
    CoroutineDispatcher dispatcher = instance.provideDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
