package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import model.Utils;

import provider.LazyProvider;

/**
 * Holds no state, so all callers share the single instance from InstanceHolder.
 */
public final class FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory implements LazyProvider {
  @Override
  public String get() {
    return provide();
  }

  public static FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FeatureLoadTrackerViewModel_HiltModules.KeyModule.provide();
    Utils.throwIfNullProvided(key);
    return key;
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created at the first create()
   * call.
   */
  public static final class InstanceHolder {
    private static final FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
