/*
 * Supplies the string key for PPWDailyRewardsViewModel, which KeyModule.provide returns as that
 * class's qualified name, through a stateless Provider whose single shared instance comes from the
 * nested holder.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWDailyRewardsViewModel_HiltModules.KeyModule.provide();
    // Fails with an exception if the key is ever null instead of passing a null key on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWDailyRewardsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
