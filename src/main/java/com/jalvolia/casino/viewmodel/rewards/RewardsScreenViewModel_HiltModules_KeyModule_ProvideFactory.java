package com.jalvolia.casino.viewmodel.rewards;

import model.o_2;

import fe.a_2;

public final class RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, which is built when InstanceHolder is first loaded.
    // Sharing works because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RewardsScreenViewModel_HiltModules.KeyModule.provide();
    // The call's result is discarded, and the same key string is returned.
    o_2.f(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
