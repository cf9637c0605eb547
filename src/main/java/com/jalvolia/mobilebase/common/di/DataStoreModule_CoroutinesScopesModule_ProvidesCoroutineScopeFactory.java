/*
 * Supplies the CoroutineScope made by DataStoreModule's nested CoroutinesScopesModule. That module
 * is reached through its static INSTANCE, so the factory takes no inputs, holds no state, and
 * create returns one shared factory from InstanceHolder. Each get goes back to the module method
 * and applies Dagger's null check.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DataStoreModule_CoroutinesScopesModule_ProvidesCoroutineScopeFactory implements Provider<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesCoroutineScope();
  }

  public static DataStoreModule_CoroutinesScopesModule_ProvidesCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope providesCoroutineScope() {
    // This factory caches nothing, so whether callers receive the same scope each time depends
    // entirely on the module method.
    CoroutineScope coroutineScope = DataStoreModule.CoroutinesScopesModule.INSTANCE.providesCoroutineScope();
    Preconditions.checkNotNullFromProvides(coroutineScope);
    return coroutineScope;
  }

  public static final class InstanceHolder {
    private static final DataStoreModule_CoroutinesScopesModule_ProvidesCoroutineScopeFactory INSTANCE = new DataStoreModule_CoroutinesScopesModule_ProvidesCoroutineScopeFactory();

    private InstanceHolder() {
    }
  }
}
