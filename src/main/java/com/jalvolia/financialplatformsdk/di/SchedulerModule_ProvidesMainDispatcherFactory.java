package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;

/**
 * No fields and no constructor arguments, so a single instance is shared and create() never
 * allocates.
 */
public final class SchedulerModule_ProvidesMainDispatcherFactory implements a_2<c0_2> {
  @Override
  public c0_2 get() {
    return providesMainDispatcher();
  }

  public static SchedulerModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Every get() calls SchedulerModule.INSTANCE again, with nothing cached here.
   */
  public static c0_2 providesMainDispatcher() {
    c0_2 dispatcher = SchedulerModule.INSTANCE.providesMainDispatcher();
    o_2.f(dispatcher);
    return dispatcher;
  }

  /**
   * INSTANCE is created on first access to getInstance, and JVM class loading guarantees this
   * happens exactly once.
   */
  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesMainDispatcherFactory INSTANCE = new SchedulerModule_ProvidesMainDispatcherFactory();

    public static SchedulerModule_ProvidesMainDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
