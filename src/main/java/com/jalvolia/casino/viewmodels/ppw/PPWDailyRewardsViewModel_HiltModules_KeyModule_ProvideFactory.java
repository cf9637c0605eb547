package com.jalvolia.casino.viewmodels.ppw;

import model.o_2;

import fe.a_2;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWDailyRewardsViewModel_HiltModules.KeyModule.provide();
    o_2.f(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used. Java class initialization makes this happen
     * exactly once, even under concurrent calls.
     */
    private static final PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
