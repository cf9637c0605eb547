/*
 * Holds two nested classes for LeaderboardViewModel: BindsModule exposes the view model typed as
 * androidx ViewModel, and KeyModule supplies a fixed string key.
 */
package com.jalvolia.casino.viewmodels.leaderboard;

import androidx.lifecycle.ViewModel;

public final class LeaderboardViewModel_HiltModules {
  private LeaderboardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LeaderboardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key includes the leaderboard subpackage, so it differs from the other view models' keys.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.leaderboard.LeaderboardViewModel";
    }
  }
}
