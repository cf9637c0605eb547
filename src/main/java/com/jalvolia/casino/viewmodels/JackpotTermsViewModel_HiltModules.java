/*
 * Holds two nested classes for JackpotTermsViewModel: BindsModule exposes the view model typed as
 * androidx ViewModel, and KeyModule supplies a fixed string key.
 */
package com.jalvolia.casino.viewmodels;

import androidx.lifecycle.ViewModel;

public final class JackpotTermsViewModel_HiltModules {
  private JackpotTermsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(JackpotTermsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the view model's fully qualified class name as a literal.
     */
    public static String provide() {
      return "com.jalvolia.casino.viewmodels.JackpotTermsViewModel";
    }
  }
}
