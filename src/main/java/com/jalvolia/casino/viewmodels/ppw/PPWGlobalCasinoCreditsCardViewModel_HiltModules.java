package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

/**
 * A collection of module classes for {@link PPWGlobalCasinoCreditsCardViewModel}.
 */
public final class PPWGlobalCasinoCreditsCardViewModel_HiltModules {
  private PPWGlobalCasinoCreditsCardViewModel_HiltModules() {
  }

  /**
   * The module that provides the {@link String} key for  {@link PPWGlobalCasinoCreditsCardViewModel}.
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must stay equal to PPWGlobalCasinoCreditsCardViewModel's fully qualified class name. A
     * rename or package move requires updating this string.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWGlobalCasinoCreditsCardViewModel";
    }
  }

  /**
   * The module that provides methods to bind {@link PPWGlobalCasinoCreditsCardViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the card view model under the general ViewModel type.
     */
    public abstract ViewModel binds(PPWGlobalCasinoCreditsCardViewModel vm);
  }
}
