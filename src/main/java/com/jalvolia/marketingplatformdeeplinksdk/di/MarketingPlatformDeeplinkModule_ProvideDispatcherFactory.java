package com.jalvolia.marketingplatformdeeplinksdk.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;

/**
 * Supplies the module's dispatcher. The module is called again on each get(), and this class keeps
 * no result.
 */
public final class MarketingPlatformDeeplinkModule_ProvideDispatcherFactory implements a_2<c0_2> {
  private final MarketingPlatformDeeplinkModule module;

  public MarketingPlatformDeeplinkModule_ProvideDispatcherFactory(
      MarketingPlatformDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public c0_2 get() {
    return provideDispatcher(module);
  }

  public static MarketingPlatformDeeplinkModule_ProvideDispatcherFactory create(
      MarketingPlatformDeeplinkModule module) {
    return new MarketingPlatformDeeplinkModule_ProvideDispatcherFactory(module);
  }

  /**
   * The module's return value passes through o_2.f before it is handed back.
   */
  public static c0_2 provideDispatcher(MarketingPlatformDeeplinkModule instance) {
    c0_2 dispatcher = instance.provideDispatcher();
    o_2.f(dispatcher);
    return dispatcher;
  }
}
