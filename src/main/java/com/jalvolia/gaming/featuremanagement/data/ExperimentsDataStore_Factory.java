package com.jalvolia.gaming.featuremanagement.data;

import android.content.Context;

import fe.a_2;

import qh.g0_2;

/**
 * Builds a new ExperimentsDataStore on each get from a Context and a g0_2.
 * FeatureModule_ProvidesExperimentDataStoreFactory yields the same type through FeatureModule
 * instead.
 */
public final class ExperimentsDataStore_Factory implements a_2<ExperimentsDataStore> {
  private final a_2<Context> contextProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public ExperimentsDataStore_Factory(a_2<Context> contextProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ExperimentsDataStore get() {
    // The Context is resolved before the g0_2, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static ExperimentsDataStore_Factory create(a_2<Context> contextProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new ExperimentsDataStore_Factory(contextProvider, coroutineScopeProvider);
  }

  public static ExperimentsDataStore newInstance(Context context, g0_2 coroutineScope) {
    return new ExperimentsDataStore(context, coroutineScope);
  }
}
