/*
 * Exposes the default CoroutineDispatcher from a DispatcherModule instance. get delegates to the
 * static providesDefaultDispatcher, which calls the module's method of the same name and rejects a
 * null result before returning it.
 */
package com.jalvolia.accountplatform.core.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DispatcherModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesDefaultDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher(module);
  }

  public static DispatcherModule_ProvidesDefaultDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesDefaultDispatcher(DispatcherModule instance) {
    CoroutineDispatcher dispatcher = instance.providesDefaultDispatcher();
    // If the module returned null, checkNotNullFromProvides throws a NullPointerException, so
    // consumers never receive a null dispatcher by this path.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
