package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.app.managers.datastore.ApplicationDataStore;

import provider.LazyProvider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Needs a DataStoreModule instance passed in, because providesApplicationDataStore is called on
 * that instance rather than on a static INSTANCE like the MobileBaseModule factories use.
 */
public final class DataStoreModule_ProvidesApplicationDataStoreFactory implements LazyProvider<ApplicationDataStore> {
  private final DataStoreModule module;

  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<CoroutineScope> coroutineScopeProvider;

  public DataStoreModule_ProvidesApplicationDataStoreFactory(DataStoreModule module,
      LazyProvider<Context> contextProvider,
      LazyProvider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ApplicationDataStore get() {
    // Arguments are evaluated left to right, so the Context provider is resolved before the scope
    // provider; nothing is cached between calls.
    return providesApplicationDataStore(module, contextProvider.get(), coroutineScopeProvider.get());
  }

  public static DataStoreModule_ProvidesApplicationDataStoreFactory create(DataStoreModule module,
      LazyProvider<Context> contextProvider,
      LazyProvider<CoroutineScope> coroutineScopeProvider) {
    return new DataStoreModule_ProvidesApplicationDataStoreFactory(module, contextProvider, coroutineScopeProvider);
  }

  public static ApplicationDataStore providesApplicationDataStore(DataStoreModule instance,
      Context context, CoroutineScope coroutineScope) {
    ApplicationDataStore store = instance.providesApplicationDataStore(context, coroutineScope);
    Utils.checkNotNullFromProvides(store);
    return store;
  }
}
