/*
 * Groups the Hilt module pieces for DailyRewardsViewModel: KeyModule supplies the view model's
 * fully qualified class name as a string key, and BindsModule exposes the view model as a
 * ViewModel.
 */
package com.jalvolia.casino.viewmodels.rewards;

import androidx.lifecycle.ViewModel;

public final class DailyRewardsViewModel_HiltModules {
  private DailyRewardsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.casino.viewmodels.rewards.DailyRewardsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DailyRewardsViewModel vm);
  }
}
