/*
 * Supplies the CasinoGameViewLoadingScreenViewModel key string as a Provider. get delegates to the
 * static provide, which reads KeyModule.provide and checks it with Dagger's
 * checkNotNullFromProvides, so a null key throws rather than being returned. create never
 * allocates and always returns the InstanceHolder singleton.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoGameViewLoadingScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoGameViewLoadingScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CasinoGameViewLoadingScreenViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoGameViewLoadingScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoGameViewLoadingScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
