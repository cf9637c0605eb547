/*
 * Exposes the PerformanceViewModel string key as a provider: get and the static provide both read
 * KeyModule.provide, and create always returns the same holder instance.
 */
package com.jalvolia.mobilebase.performance.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerformanceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PerformanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PerformanceViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException on a null key, so get never returns null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PerformanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerformanceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
