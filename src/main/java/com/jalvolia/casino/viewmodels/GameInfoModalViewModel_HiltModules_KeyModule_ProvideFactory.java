/*
 * Supplies GameInfoModalViewModel's string key through a Provider. Both get and the static provide
 * read KeyModule.provide and pass the result through Dagger's null check, which throws if the key
 * is null. create hands out one shared instance.
 */
package com.jalvolia.casino.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = GameInfoModalViewModel_HiltModules.KeyModule.provide();
    // The result of Preconditions.checkNotNullFromProvides is not used; the key is returned exactly as KeyModule produced it.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Holds the single factory, which the JVM creates when InstanceHolder is first loaded, so every
   * create call returns the same stateless object without locking.
   */
  public static final class InstanceHolder {
    private static final GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory();

    public static GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
