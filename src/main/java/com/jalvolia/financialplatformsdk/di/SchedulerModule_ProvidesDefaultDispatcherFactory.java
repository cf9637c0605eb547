/*
 * Exposes SchedulerModule.INSTANCE.providesDefaultDispatcher() as a Provider of
 * CoroutineDispatcher. The factory holds no state, so create() hands out one shared instance from
 * the nested InstanceHolder instead of a new object per call.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static SchedulerModule_ProvidesDefaultDispatcherFactory create() {
    // InstanceHolder is initialised on first access, and JVM class initialisation builds the
    // shared factory once, even under concurrent calls.
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesDefaultDispatcher();
    // A null dispatcher raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesDefaultDispatcherFactory INSTANCE = new SchedulerModule_ProvidesDefaultDispatcherFactory();

    public static SchedulerModule_ProvidesDefaultDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
