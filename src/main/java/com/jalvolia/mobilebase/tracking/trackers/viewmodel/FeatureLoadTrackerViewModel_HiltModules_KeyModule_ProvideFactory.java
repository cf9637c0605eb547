/*
 * Wraps the KeyModule class-name string in a Provider, and one lazily created instance of it is
 * shared by every caller.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder is initialised only when first touched, so every create call returns the same
    // stateless factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FeatureLoadTrackerViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the key is null, but the string literal in KeyModule means this check
    // always passes.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
