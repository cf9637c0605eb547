package com.jalvolia.casino.viewmodels.ppw;

import androidx.lifecycle.ViewModel;

/**
 * A collection of module classes for {@link PPWQuestsCardViewModel}.
 */
public final class PPWQuestsCardViewModel_HiltModules {
  private PPWQuestsCardViewModel_HiltModules() {
  }

  /**
   * The module that provides the {@link String} key for  {@link PPWQuestsCardViewModel}.
   */
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Equals PPWQuestsCardViewModel's fully qualified class name. Renaming or moving the class
     * requires changing this string too.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.ppw.PPWQuestsCardViewModel";
    }
  }

  /**
   * The module that provides methods to bind {@link PPWQuestsCardViewModel}.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes the view model available as a ViewModel.
     */
    public abstract ViewModel binds(PPWQuestsCardViewModel vm);
  }
}
