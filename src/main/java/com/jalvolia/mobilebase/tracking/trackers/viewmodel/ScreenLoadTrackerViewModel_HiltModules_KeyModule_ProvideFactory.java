/*
 * Turns the ScreenLoadTrackerViewModel key string into a Provider, and one lazily made instance of
 * it serves all callers.
 */
package com.jalvolia.mobilebase.tracking.trackers.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ScreenLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The holder class loads on first use, so every create call returns the same stateless
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ScreenLoadTrackerViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, but the string literal returned by KeyModule means this check
    // never fails.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ScreenLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenLoadTrackerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
