package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

/**
 * A collection of module classes for {@link PPWDynastyCardViewModel}.
 */
public final class PPWDynastyCardViewModel_HiltModules {
  private PPWDynastyCardViewModel_HiltModules() {
  }

  /**
   * The module that provides the {@link String} key for  {@link PPWDynastyCardViewModel}.
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must equal the fully qualified name of PPWDynastyCardViewModel. Moving or renaming the class
     * means updating this string.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWDynastyCardViewModel";
    }
  }

  /**
   * The module that provides methods to bind {@link PPWDynastyCardViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes the view model available as a ViewModel.
     */
    public abstract ViewModel binds(PPWDynastyCardViewModel vm);
  }
}
