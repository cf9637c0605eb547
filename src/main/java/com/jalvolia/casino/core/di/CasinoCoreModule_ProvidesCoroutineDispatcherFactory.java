package com.jalvolia.casino.core.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;

/**
 * No inputs: the dispatcher comes straight from CasinoCoreModule.INSTANCE, and one shared factory
 * instance serves all callers.
 */
public final class CasinoCoreModule_ProvidesCoroutineDispatcherFactory implements a_2<c0_2> {
  @Override
  public c0_2 get() {
    return providesCoroutineDispatcher();
  }

  public static CasinoCoreModule_ProvidesCoroutineDispatcherFactory create() {
    return InstanceHolder.instance();
  }

  public static c0_2 providesCoroutineDispatcher() {
    c0_2 dispatcher = CasinoCoreModule.INSTANCE.providesCoroutineDispatcher();
    o_2.f(dispatcher);
    return dispatcher;
  }

  /**
   * Class initialization creates INSTANCE once, on first use.
   */
  public static final class InstanceHolder {
    private static final CasinoCoreModule_ProvidesCoroutineDispatcherFactory INSTANCE = new CasinoCoreModule_ProvidesCoroutineDispatcherFactory();

    public static CasinoCoreModule_ProvidesCoroutineDispatcherFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
