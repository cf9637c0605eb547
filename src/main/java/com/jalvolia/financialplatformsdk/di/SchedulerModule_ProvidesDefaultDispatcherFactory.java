package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;

/**
 * Holds no state, so one shared instance serves every caller and create() always returns that same
 * object.
 */
public final class SchedulerModule_ProvidesDefaultDispatcherFactory implements a_2<c0_2> {
  @Override
  public c0_2 get() {
    return providesDefaultDispatcher();
  }

  public static SchedulerModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Goes through SchedulerModule.INSTANCE, so no module is passed in or stored.
   */
  public static c0_2 providesDefaultDispatcher() {
    c0_2 dispatcher = SchedulerModule.INSTANCE.providesDefaultDispatcher();
    o_2.f(dispatcher);
    return dispatcher;
  }

  /**
   * Holder idiom: INSTANCE is built when getInstance is first used, and JVM class initialization
   * makes that thread-safe.
   */
  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesDefaultDispatcherFactory INSTANCE = new SchedulerModule_ProvidesDefaultDispatcherFactory();

    public static SchedulerModule_ProvidesDefaultDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
