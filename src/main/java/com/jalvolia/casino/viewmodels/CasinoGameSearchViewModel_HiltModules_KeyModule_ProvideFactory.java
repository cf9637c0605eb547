/*
 * Supplies the CasinoGameSearchViewModel key string through a Provider. Both get and the static
 * provide take KeyModule.provide's value and pass it through Dagger's checkNotNullFromProvides,
 * which throws on null. create always returns the single instance held in InstanceHolder.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoGameSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoGameSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CasinoGameSearchViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoGameSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoGameSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
