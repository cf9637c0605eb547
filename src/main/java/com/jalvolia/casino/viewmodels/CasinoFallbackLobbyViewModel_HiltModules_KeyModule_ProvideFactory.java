package com.jalvolia.casino.viewmodels;

import model.o_2;

import fe.a_2;

public final class CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily when InstanceHolder is first loaded. This works
    // because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CasinoFallbackLobbyViewModel_HiltModules.KeyModule.provide();
    // The call's result goes unused, and the key is returned as it was read.
    o_2.f(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasinoFallbackLobbyViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
