/*
 * Supplies the BottomNavViewModel key string through a Provider. Both get and the static provide
 * read KeyModule.provide and pass the result through Dagger's checkNotNullFromProvides, which
 * throws on null. create always returns the one shared instance held in InstanceHolder.
 */
package com.jalvolia.casino.viewmodel.lobby;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomNavViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BottomNavViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BottomNavViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final BottomNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomNavViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
