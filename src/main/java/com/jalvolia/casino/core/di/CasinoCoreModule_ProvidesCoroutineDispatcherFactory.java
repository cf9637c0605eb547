/*
 * Supplies the CoroutineDispatcher chosen by CasinoCoreModule.INSTANCE. The factory takes no
 * inputs, so create() returns one shared instance from InstanceHolder, and get() asks the module
 * for the dispatcher each time.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CasinoCoreModule_ProvidesCoroutineDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesCoroutineDispatcher();
  }

  public static CasinoCoreModule_ProvidesCoroutineDispatcherFactory create() {
    // Returns the same stateless factory for every caller instead of allocating a new one.
    return InstanceHolder.instance();
  }

  public static CoroutineDispatcher providesCoroutineDispatcher() {
    CoroutineDispatcher dispatcher = CasinoCoreModule.INSTANCE.providesCoroutineDispatcher();
    // Throws a NullPointerException if the module supplies a null dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CasinoCoreModule_ProvidesCoroutineDispatcherFactory INSTANCE = new CasinoCoreModule_ProvidesCoroutineDispatcherFactory();

    public static CasinoCoreModule_ProvidesCoroutineDispatcherFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
