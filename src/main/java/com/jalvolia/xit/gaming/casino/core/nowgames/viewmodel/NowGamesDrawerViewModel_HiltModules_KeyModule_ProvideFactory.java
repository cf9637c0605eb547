package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import model.o_2;

import fe.a_2;

public final class NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. It is created lazily
    // when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = NowGamesDrawerViewModel_HiltModules.KeyModule.provide();
    o_2.f(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NowGamesDrawerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
