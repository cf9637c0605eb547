/*
 * Produces an ApplicationDataStore for injection. The factory holds a DataStoreModule object and
 * two providers. On each get it pulls a Context and a CoroutineScope, then calls the static
 * providesApplicationDataStore. That method delegates to the module instance and rejects a null
 * result through Dagger's check. The module method is called on an object, not a static INSTANCE,
 * so create needs the module passed in.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.managers.datastore.ApplicationDataStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DataStoreModule_ProvidesApplicationDataStoreFactory implements Provider<ApplicationDataStore> {
  /**
   * Caller-supplied module object whose method builds the store. The same object is reused on
   * every get.
   */
  private final DataStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DataStoreModule_ProvidesApplicationDataStoreFactory(DataStoreModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ApplicationDataStore get() {
    // The Context provider is queried before the scope provider. Each is asked once per get, so
    // repeated calls may get new inputs unless those providers are scoped.
    return providesApplicationDataStore(module, contextProvider.get(), coroutineScopeProvider.get());
  }

  public static DataStoreModule_ProvidesApplicationDataStoreFactory create(DataStoreModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DataStoreModule_ProvidesApplicationDataStoreFactory(module, contextProvider, coroutineScopeProvider);
  }

  public static ApplicationDataStore providesApplicationDataStore(DataStoreModule instance,
      Context context, CoroutineScope coroutineScope) {
    // A null store from the module makes checkNotNullFromProvides throw instead of passing null on
    // to the injection site.
    ApplicationDataStore store = instance.providesApplicationDataStore(context, coroutineScope);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
