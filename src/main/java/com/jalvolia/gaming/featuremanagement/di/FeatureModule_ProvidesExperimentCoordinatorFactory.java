package com.jalvolia.gaming.featuremanagement.di;

import model.o_2;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore;

import fe.a_2;

/**
 * Delegates to FeatureModule.providesExperimentCoordinator. The module instance is kept so that
 * the call runs on that particular instance.
 */
public final class FeatureModule_ProvidesExperimentCoordinatorFactory implements a_2<ExperimentCoordinator> {
  private final FeatureModule module;

  private final a_2<ExperimentsDataStore> experimentsDataStoreProvider;

  public FeatureModule_ProvidesExperimentCoordinatorFactory(FeatureModule module,
      a_2<ExperimentsDataStore> experimentsDataStoreProvider) {
    this.module = module;
    this.experimentsDataStoreProvider = experimentsDataStoreProvider;
  }

  @Override
  public ExperimentCoordinator get() {
    return providesExperimentCoordinator(module, experimentsDataStoreProvider.get());
  }

  public static FeatureModule_ProvidesExperimentCoordinatorFactory create(FeatureModule module,
      a_2<ExperimentsDataStore> experimentsDataStoreProvider) {
    return new FeatureModule_ProvidesExperimentCoordinatorFactory(module, experimentsDataStoreProvider);
  }

  /**
   * The module's result passes through o_2.f before it is returned. get and direct callers of this
   * static method therefore get the same handling.
   */
  public static ExperimentCoordinator providesExperimentCoordinator(FeatureModule instance,
      ExperimentsDataStore experimentsDataStore) {
    ExperimentCoordinator coordinator = instance.providesExperimentCoordinator(experimentsDataStore);
    o_2.f(coordinator);
    return coordinator;
  }
}
