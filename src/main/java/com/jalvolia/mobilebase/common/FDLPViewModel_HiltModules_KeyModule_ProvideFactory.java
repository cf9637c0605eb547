/*
 * Exposes the FDLPViewModel key string as a Provider. Both get and the static provide read
 * KeyModule.provide and pass the result through Dagger's null check, which throws if the module
 * returned null. The factory has no state, so create returns one shared instance held in
 * InstanceHolder.
 */
package com.jalvolia.mobilebase.common;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FDLPViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FDLPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FDLPViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * JVM class initialization creates this instance once, the first time create touches
     * InstanceHolder.
     */
    private static final FDLPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FDLPViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
