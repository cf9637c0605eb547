package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;

/**
 * Stateless like the other SchedulerModule factories, so create() hands out the single shared
 * instance.
 */
public final class SchedulerModule_ProvidesIoDispatcherFactory implements a_2<c0_2> {
  @Override
  public c0_2 get() {
    return providesIoDispatcher();
  }

  public static SchedulerModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Calls SchedulerModule.INSTANCE each time, and caches no dispatcher here.
   */
  public static c0_2 providesIoDispatcher() {
    c0_2 dispatcher = SchedulerModule.INSTANCE.providesIoDispatcher();
    o_2.f(dispatcher);
    return dispatcher;
  }

  /**
   * JVM class initialization creates INSTANCE lazily and once, even with concurrent callers.
   */
  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesIoDispatcherFactory INSTANCE = new SchedulerModule_ProvidesIoDispatcherFactory();

    public static SchedulerModule_ProvidesIoDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
