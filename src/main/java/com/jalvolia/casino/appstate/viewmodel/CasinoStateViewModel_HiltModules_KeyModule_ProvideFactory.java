/*
 * Exposes the string key from CasinoStateViewModel_HiltModules.KeyModule as a Provider<String>.
 * create() returns one shared instance kept in InstanceHolder. Both get() and the static provide()
 * go through KeyModule.provide() and apply a null check.
 */
package com.jalvolia.casino.appstate.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoStateViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = CasinoStateViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key is null, so a missing key fails at this point.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The holder class is loaded only when instance() is first called, which creates this single
     * shared instance lazily.
     */
    private static final CasinoStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoStateViewModel_HiltModules_KeyModule_ProvideFactory();

    public static CasinoStateViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
