/*
 * Groups two nested holders for FDLPViewModel. KeyModule returns the view model's fully qualified
 * class name as a string, and BindsModule declares an abstract method that exposes FDLPViewModel
 * as a plain ViewModel.
 */
package com.jalvolia.mobilebase.common;

import androidx.lifecycle.ViewModel;

public final class FDLPViewModel_HiltModules {
  private FDLPViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This is a literal, so renaming or moving FDLPViewModel leaves the key unchanged unless
      // this string is edited by hand.
      return "com.jalvolia.mobilebase.common.FDLPViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FDLPViewModel vm);
  }
}
