package com.jalvolia.gaming.featuremanagement.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Produces ExperimentsDataStore through FeatureModule rather than through the store's constructor.
 * The call goes to the held module instance.
 */
public final class FeatureModule_ProvidesExperimentDataStoreFactory implements Provider<ExperimentsDataStore> {
  private final FeatureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FeatureModule_ProvidesExperimentDataStoreFactory(FeatureModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ExperimentsDataStore get() {
    // Resolves the Context and then the CoroutineScope on every call. Whether a new store comes back is
    // decided by the module method.
    return providesExperimentDataStore(module, contextProvider.get(), coroutineScopeProvider.get());
  }

  public static FeatureModule_ProvidesExperimentDataStoreFactory create(FeatureModule module,
      Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new FeatureModule_ProvidesExperimentDataStoreFactory(module, contextProvider, coroutineScopeProvider);
  }

  /**
   * Applies the same Preconditions.checkNotNullFromProvides step to the module's result as the other FeatureModule factories do.
   */
  public static ExperimentsDataStore providesExperimentDataStore(FeatureModule instance,
      Context context, CoroutineScope coroutineScope) {
    ExperimentsDataStore store = instance.providesExperimentDataStore(context, coroutineScope);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
