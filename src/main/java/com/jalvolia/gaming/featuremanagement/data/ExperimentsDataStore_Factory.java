package com.jalvolia.gaming.featuremanagement.data;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new ExperimentsDataStore on each get from a Context and a CoroutineScope.
 * FeatureModule_ProvidesExperimentDataStoreFactory yields the same type through FeatureModule
 * instead.
 */
public final class ExperimentsDataStore_Factory implements Provider<ExperimentsDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ExperimentsDataStore_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ExperimentsDataStore get() {
    // The Context is resolved before the CoroutineScope, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static ExperimentsDataStore_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ExperimentsDataStore_Factory(contextProvider, coroutineScopeProvider);
  }

  public static ExperimentsDataStore newInstance(Context context, CoroutineScope coroutineScope) {
    return new ExperimentsDataStore(context, coroutineScope);
  }
}
