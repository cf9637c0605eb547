/*
 * Supplies an ExperimentCoordinator through a FeatureModule object. The factory keeps the module
 * and an ExperimentsDataStore provider. Each get resolves the store and passes it, with the
 * module, to the static providesExperimentCoordinator, which calls the module's own method and
 * checks its result.
 */
package com.jalvolia.gaming.featuremanagement.di;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore;

import javax.inject.Provider;

public final class FeatureModule_ProvidesExperimentCoordinatorFactory implements Provider<ExperimentCoordinator> {
  /**
   * This is a plain module reference, not a Provider. The same module object serves every get of
   * this factory.
   */
  private final FeatureModule module;

  private final Provider<ExperimentsDataStore> experimentsDataStoreProvider;

  public FeatureModule_ProvidesExperimentCoordinatorFactory(FeatureModule module,
      Provider<ExperimentsDataStore> experimentsDataStoreProvider) {
    this.module = module;
    this.experimentsDataStoreProvider = experimentsDataStoreProvider;
  }

  @Override
  public ExperimentCoordinator get() {
    // The store provider is resolved once per get. Whether the coordinator comes back new or
    // shared is decided by the module method, not by this factory.
    return providesExperimentCoordinator(module, experimentsDataStoreProvider.get());
  }

  public static FeatureModule_ProvidesExperimentCoordinatorFactory create(FeatureModule module,
      Provider<ExperimentsDataStore> experimentsDataStoreProvider) {
    // Each call returns a new factory bound to the given module and provider.
    return new FeatureModule_ProvidesExperimentCoordinatorFactory(module, experimentsDataStoreProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned. get and direct callers of this
   * static method therefore get the same handling.
   */
  public static ExperimentCoordinator providesExperimentCoordinator(FeatureModule instance,
      ExperimentsDataStore experimentsDataStore) {
    ExperimentCoordinator coordinator = instance.providesExperimentCoordinator(experimentsDataStore);
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
