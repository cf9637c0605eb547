/*
 * Exposes SchedulerModule.INSTANCE.providesMainDispatcher() as a Provider of CoroutineDispatcher.
 * The factory is stateless, so a single instance held by InstanceHolder serves every create()
 * call.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesMainDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Each call asks SchedulerModule.INSTANCE again; whatever caching exists lies in that method,
    // not in this class.
    return providesMainDispatcher();
  }

  public static SchedulerModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesMainDispatcher();
    // A null dispatcher is turned into a NullPointerException before it is returned.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesMainDispatcherFactory INSTANCE = new SchedulerModule_ProvidesMainDispatcherFactory();

    public static SchedulerModule_ProvidesMainDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
