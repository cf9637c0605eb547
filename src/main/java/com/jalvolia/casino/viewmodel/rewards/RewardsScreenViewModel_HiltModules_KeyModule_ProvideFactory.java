/*
 * Supplies the RewardsScreenViewModel key string as a Provider. get delegates to the static
 * provide, which reads KeyModule.provide and passes the value through Dagger's
 * checkNotNullFromProvides, so a null key throws. create never allocates and always returns the
 * InstanceHolder singleton.
 */
package com.jalvolia.casino.viewmodel.rewards;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RewardsScreenViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardsScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
