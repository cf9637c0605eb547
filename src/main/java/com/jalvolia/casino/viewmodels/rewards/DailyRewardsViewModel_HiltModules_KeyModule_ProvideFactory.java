/*
 * Serves the class-name key from DailyRewardsViewModel_HiltModules.KeyModule through a Provider,
 * with one shared factory object held in InstanceHolder.
 */
package com.jalvolia.casino.viewmodels.rewards;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static DailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = DailyRewardsViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the module returned null; with the constant string shown,
    // this check always passes.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, so every create() call returns this same
     * object.
     */
    private static final DailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory();

    public static DailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
