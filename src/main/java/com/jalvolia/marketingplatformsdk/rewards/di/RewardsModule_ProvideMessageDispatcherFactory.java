package com.jalvolia.marketingplatformsdk.rewards.di;

import model.o_2;

import com.jalvolia.mobilebase.WebMessageDispatcher;

import fe.a_2;

/**
 * Supplies WebMessageDispatcher from RewardsModule. Each get() asks the module again, so any
 * sharing is decided there.
 */
public final class RewardsModule_ProvideMessageDispatcherFactory implements a_2<WebMessageDispatcher> {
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
    // Same o_2.f step as the other module factories, applied before return.
    o_2.f(dispatcher);
    return dispatcher;
  }
}
