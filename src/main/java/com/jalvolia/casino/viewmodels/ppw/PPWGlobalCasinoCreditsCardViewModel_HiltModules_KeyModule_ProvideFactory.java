package com.jalvolia.casino.viewmodels.ppw;

import model.o_2;

import fe.a_2;

/**
 * Holds no state, so every caller of create() shares one instance.
 */
public final class PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWGlobalCasinoCreditsCardViewModel_HiltModules.KeyModule.provide();
    o_2.f(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, the first time InstanceHolder is touched. JVM class initialization guarantees a
     * single instance across threads.
     */
    private static final PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
