/*
 * Supplies the CasinoCreditViewModel key string through a Provider. get and the static provide
 * both take KeyModule.provide's value and pass it through Dagger's checkNotNullFromProvides, which
 * throws on null. create always hands back the single InstanceHolder instance.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoCreditViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoCreditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CasinoCreditViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoCreditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoCreditViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
