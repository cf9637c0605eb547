/*
 * Exposes the MbTrackingViewModel string key as a provider: get and the static provide both read
 * KeyModule.provide, and create always returns the same holder instance.
 */
package com.jalvolia.mobilebase.observability.trackers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MbTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MbTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MbTrackingViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException on a null key, so get never returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MbTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MbTrackingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
