/*
 * Hands out the WebMessageDispatcher produced by a held RewardsModule, and get() and the static
 * provideMessageDispatcher follow the same path. Each get() calls the module's provide method
 * again. This class keeps no instance, so whether one dispatcher is reused depends on the module.
 */
package com.jalvolia.marketingplatformsdk.rewards.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.WebMessageDispatcher;

import javax.inject.Provider;

public final class RewardsModule_ProvideMessageDispatcherFactory implements Provider<WebMessageDispatcher> {
  private final RewardsModule module;

  public RewardsModule_ProvideMessageDispatcherFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public WebMessageDispatcher get() {
    return provideMessageDispatcher(module);
  }

  public static RewardsModule_ProvideMessageDispatcherFactory create(RewardsModule module) {
    return new RewardsModule_ProvideMessageDispatcherFactory(module);
  }

  public static WebMessageDispatcher provideMessageDispatcher(RewardsModule instance) {
    WebMessageDispatcher dispatcher = instance.provideMessageDispatcher();
    // Same Preconditions.checkNotNullFromProvides step as the other module factories, applied before return.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
