package com.jalvolia.gaming.featuremanagement.di;

import android.content.Context;

import model.o_2;

import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore;

import fe.a_2;

import qh.g0_2;

/**
 * Produces ExperimentsDataStore through FeatureModule rather than through the store's constructor.
 * The call goes to the held module instance.
 */
public final class FeatureModule_ProvidesExperimentDataStoreFactory implements a_2<ExperimentsDataStore> {
  private final FeatureModule module;

  private final a_2<Context> contextProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public FeatureModule_ProvidesExperimentDataStoreFactory(FeatureModule module,
      a_2<Context> contextProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ExperimentsDataStore get() {
    // Resolves the Context and then the g0_2 on every call. Whether a new store comes back is
    // decided by the module method.
    return providesExperimentDataStore(module, contextProvider.get(), coroutineScopeProvider.get());
  }

  public static FeatureModule_ProvidesExperimentDataStoreFactory create(FeatureModule module,
      a_2<Context> contextProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new FeatureModule_ProvidesExperimentDataStoreFactory(module, contextProvider, coroutineScopeProvider);
  }

  /**
   * Applies the same o_2.f step to the module's result as the other FeatureModule factories do.
   */
  public static ExperimentsDataStore providesExperimentDataStore(FeatureModule instance,
      Context context, g0_2 coroutineScope) {
    ExperimentsDataStore store = instance.providesExperimentDataStore(context, coroutineScope);
    o_2.f(store);
    return store;
  }
}
