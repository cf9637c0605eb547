/*
 * Groups an abstract binding that exposes RewardsScreenViewModel as an androidx ViewModel with a
 * key module returning that view model's fully qualified class name.
 */
package com.jalvolia.casino.viewmodel.rewards;

import androidx.lifecycle.ViewModel;

public final class RewardsScreenViewModel_HiltModules {
  private RewardsScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RewardsScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodel.rewards.RewardsScreenViewModel";
    }
  }
}
