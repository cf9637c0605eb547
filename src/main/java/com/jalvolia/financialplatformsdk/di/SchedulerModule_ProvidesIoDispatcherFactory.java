/*
 * Exposes SchedulerModule.INSTANCE.providesIoDispatcher() as a stateless Provider of
 * CoroutineDispatcher. No module object is passed in, because the static INSTANCE field is read on
 * each call.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static SchedulerModule_ProvidesIoDispatcherFactory create() {
    // Returns the single shared factory. It is created the first time InstanceHolder is touched,
    // and class initialisation keeps that creation to one.
    return InstanceHolder.getInstance();
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesIoDispatcher();
    // Rejects a null dispatcher with a NullPointerException.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final SchedulerModule_ProvidesIoDispatcherFactory INSTANCE = new SchedulerModule_ProvidesIoDispatcherFactory();

    public static SchedulerModule_ProvidesIoDispatcherFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
