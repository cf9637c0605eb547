/*
 * Supplies the CasinoFallbackLobbyViewModel key string as a Provider. get forwards to the static
 * provide, which reads KeyModule.provide and passes it through Dagger's checkNotNullFromProvides,
 * so a null key throws instead of being returned. create always returns the one shared instance
 * kept in InstanceHolder.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CasinoFallbackLobbyViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
