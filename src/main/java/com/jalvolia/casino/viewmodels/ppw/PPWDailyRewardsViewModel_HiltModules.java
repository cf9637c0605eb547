package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

/**
 * A collection of module classes for {@link PPWDailyRewardsViewModel}.
 */
public final class PPWDailyRewardsViewModel_HiltModules {
  private PPWDailyRewardsViewModel_HiltModules() {
  }

  /**
   * The module that provides the {@link String} key for  {@link PPWDailyRewardsViewModel}.
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the view model's fully qualified class name. If the class is renamed or moved,
     * this string must change to match.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWDailyRewardsViewModel";
    }
  }

  /**
   * The module that provides methods to bind {@link PPWDailyRewardsViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(PPWDailyRewardsViewModel vm);
  }
}
