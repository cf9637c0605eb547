/*
 * Groups two nested holders for AppReviewViewModel. KeyModule returns the view model's fully
 * qualified class name as a string, and BindsModule declares an abstract method that exposes
 * AppReviewViewModel as a ViewModel. Private constructors keep these holders from being built or
 * subclassed elsewhere.
 */
package com.jalvolia.mobilebase.common.appreview.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AppReviewViewModel_HiltModules {
  private AppReviewViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This is a hard-coded literal, so moving or renaming AppReviewViewModel does not update it.
      return "com.jalvolia.mobilebase.common.appreview.viewmodel.AppReviewViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AppReviewViewModel vm);
  }
}
