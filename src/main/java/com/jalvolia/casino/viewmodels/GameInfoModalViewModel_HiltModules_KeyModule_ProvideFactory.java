package com.jalvolia.casino.viewmodels;

import model.o_2;

import fe.a_2;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class GameInfoModalViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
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
    // The result of o_2.f is not used; the key is returned exactly as KeyModule produced it.
    o_2.f(key);
    return key;
  }

  /**
   * INSTANCE is created when this holder class is first used, which is the first create() call.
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
