package com.jalvolia.gaming.common.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoConfigOverrideViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoConfigOverrideViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Reads the key from KeyModule and passes it through Preconditions.checkNotNullFromProvides before returning it. get goes through
   * this same path, so both entry points give the same string with the same handling.
   */
  public static String provide() {
    String key = CasinoConfigOverrideViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoConfigOverrideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoConfigOverrideViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
