/*
 * Supplies the drawer view model's string key through the Provider interface. Both get() and the
 * static provide() read KeyModule.provide() and pass the result through Dagger's null check.
 * create() returns one shared factory object kept in InstanceHolder instead of building a new one.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = NowGamesDrawerViewModel_HiltModules.KeyModule.provide();
    // Throws instead of returning null, so no caller ever receives a null key from this factory.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this object once, when InstanceHolder is first initialized, and every
     * create() call returns it.
     */
    private static final NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
